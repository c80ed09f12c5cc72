/*
 * Adds to BaseBean a single int, freightStatus, which reads 0 until set and is never checked here.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

public class OrderCheckFreightBean extends BaseBean {

    private int freightStatus;

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }
}
