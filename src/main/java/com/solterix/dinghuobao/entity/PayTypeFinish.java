package com.solterix.dinghuobao.entity;

/**
 * 选择完支付方式关闭
 */
public class PayTypeFinish {
}
