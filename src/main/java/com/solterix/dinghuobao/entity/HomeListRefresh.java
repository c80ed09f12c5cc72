package com.solterix.dinghuobao.entity;

/**
 * 首页刷新列表
 */
public class HomeListRefresh {
}
