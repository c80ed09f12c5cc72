/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.solterix.dinghuobao.bean;

public class PreviewDataHolder {
}
