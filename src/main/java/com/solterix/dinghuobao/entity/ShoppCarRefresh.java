package com.solterix.dinghuobao.entity;

//主页面购物车数量刷新
public class ShoppCarRefresh {
}
