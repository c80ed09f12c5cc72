/*
 * Three alignment positions: start, center and end.
 */
package com.solterix.dinghuobao.util;

public enum GravityEnum {
    START, CENTER, END
}
