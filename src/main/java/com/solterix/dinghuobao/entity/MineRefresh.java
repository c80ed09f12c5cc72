package com.solterix.dinghuobao.entity;

/**
 * 我的页面刷新
 */
public class MineRefresh {
}
