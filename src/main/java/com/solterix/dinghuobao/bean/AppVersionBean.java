/*
 * Version check response: a list of entries, each with an integer version number and an APK
 * download address.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

import java.util.List;

/**
 * 版本更新
 */
public class AppVersionBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Integer version number, suited to numeric comparison.
         */
        private int versionNumber;
        private String downloadHarf;//apk 下载地址

        public int getVersionNumber() {
            return versionNumber;
        }

        public String getDownloadHarf() {
            return downloadHarf;
        }
    }
}
