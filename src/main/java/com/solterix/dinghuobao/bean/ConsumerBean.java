/*
 * User profile response: the bound phone, a franchisee flag, avatar, display name and invitation
 * code inside data.
 */
package com.solterix.dinghuobao.bean;

import com.solterix.dinghuobao.base.BaseBean;

/**
 * 用户信息
 */
public class ConsumerBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String consumerAdmin;//绑定的手机号
        /**
         * Only 0 means an ordinary user; for example 1 or 2 both mark a franchisee.
         */
        private int franchiseeFlag;//0：普通用户 其他：加盟商
        private String avatar;
        private String consumerName;
        /**
         * Invitation code as the server returns it.
         */
        private String invitationCode;

        public String getConsumerAdmin() {
            return consumerAdmin;
        }

        public int getFranchiseeFlag() {
            return franchiseeFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public String getInvitationCode() {
            return invitationCode;
        }
    }
}
