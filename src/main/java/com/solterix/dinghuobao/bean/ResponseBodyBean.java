/*
 * Declares no members, so it carries only what BaseBean declares.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

public class ResponseBodyBean extends BaseBean{
}
