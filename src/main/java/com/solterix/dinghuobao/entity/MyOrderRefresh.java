package com.solterix.dinghuobao.entity;

/**
 * 我的订单刷新列表
 */
public class MyOrderRefresh {
}
