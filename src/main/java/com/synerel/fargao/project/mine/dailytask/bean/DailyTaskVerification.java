package com.synerel.fargao.project.mine.dailytask.bean;

import java.io.Serializable;

/**
 * isLogin is a String flag rather than a boolean. vipExpire is also kept as text, not as a date
 * type.
 */
public class DailyTaskVerification implements Serializable {
    /**
     * 是否登录
     */
    private String isLogin;
    /**
     * UserVipDto is a non-static inner class, so each instance is tied to an enclosing
     * DailyTaskVerification. It implements Serializable, so serializing this object with a
     * non-null userVipDto also writes that enclosing instance.
     */
    private UserVipDto userVipDto;

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public UserVipDto getUserVipDto() {
        return userVipDto;
    }

    public void setUserVipDto(UserVipDto userVipDto) {
        this.userVipDto = userVipDto;
    }

    //用户信息
    public class UserVipDto implements Serializable {
        /**
         * 用户id
         */
        private Long userId;
        /**
         * 用户名
         */
        private String name;
        /**
         * vip到期时间
         */
        private String vipExpire;
        /**
         * 会员类型
         */
        private Integer type;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVipExpire() {
            return vipExpire;
        }

        public void setVipExpire(String vipExpire) {
            this.vipExpire = vipExpire;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
