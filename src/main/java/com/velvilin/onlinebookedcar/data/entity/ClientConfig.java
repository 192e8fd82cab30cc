/*
 * Holds client configuration as a Serializable tree: data carries ad URLs and an ad flag, a
 * customer-service string, a web base address, two virtual-car limit strings, iOS passenger
 * fields, and an im block. The im block has an enable string plus settings for two messaging
 * services, one with a user name and one with an id and token. Every level is plain getters and
 * setters, so the tree can be filled field by field and passed whole through a Bundle or Intent.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class ClientConfig implements Serializable {

    /**
     * Null when no data was set, so callers must check it before using any getter below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each nested type must stay Serializable, or serializing the ClientConfig fails at
         * runtime with NotSerializableException.
         */
        private ImBean im;
        private String customService;
        private String d_ad_url;
        private String iosPassengerMinVersion;
        private String name;
        private String p_ad_url;
        private String ad_url;
        /**
         * The only primitive in DataBean, so an unset value reads 0 rather than null.
         */
        private int ad_flag;
        private String webapp_url;//h5基础公址
        /**
         * Both virtual-car values are strings; callers treating them as counts must parse them and
         * handle null or non-numeric text.
         */
        private String virtualCarLimit;// 开启后服务最大司机数
        private String virtualCarMax;// 开启保底司机数
        private String iospassengerurl;

        public int getAd_flag() {
            return ad_flag;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getCustomService() {
            return customService;
        }

        public String getD_ad_url() {
            return d_ad_url;
        }

        public ImBean getIm() {
            return im;
        }

        public String getIosPassengerMinVersion() {
            return iosPassengerMinVersion;
        }

        public String getIospassengerurl() {
            return iospassengerurl;
        }

        public String getName() {
            return name;
        }

        public String getP_ad_url() {
            return p_ad_url;
        }

        public String getVirtualCarLimit() {
            return virtualCarLimit;
        }

        public String getVirtualCarMax() {
            return virtualCarMax;
        }

        public String getWebapp_url() {
            return webapp_url;
        }

        public void setAd_flag(int ad_flag) {
            this.ad_flag = ad_flag;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setCustomService(String customService) {
            this.customService = customService;
        }

        public void setD_ad_url(String d_ad_url) {
            this.d_ad_url = d_ad_url;
        }

        public void setIm(ImBean im) {
            this.im = im;
        }

        public void setIosPassengerMinVersion(String iosPassengerMinVersion) {
            this.iosPassengerMinVersion = iosPassengerMinVersion;
        }

        public void setIospassengerurl(String iospassengerurl) {
            this.iospassengerurl = iospassengerurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setP_ad_url(String p_ad_url) {
            this.p_ad_url = p_ad_url;
        }

        public void setVirtualCarLimit(String virtualCarLimit) {
            this.virtualCarLimit = virtualCarLimit;
        }

        public void setVirtualCarMax(String virtualCarMax) {
            this.virtualCarMax = virtualCarMax;
        }

        public void setWebapp_url(String webapp_url) {
            this.webapp_url = webapp_url;
        }

        @Override
        public String toString() {
            // Prints every DataBean field; im appears through ImBean's inherited Object toString,
            // since ImBean overrides none.
            return "DataBean{" +
                    "im=" + im +
                    ", customService='" + customService + '\'' +
                    ", d_ad_url='" + d_ad_url + '\'' +
                    ", iosPassengerMinVersion='" + iosPassengerMinVersion + '\'' +
                    ", name='" + name + '\'' +
                    ", p_ad_url='" + p_ad_url + '\'' +
                    ", ad_url='" + ad_url + '\'' +
                    ", ad_flag=" + ad_flag +
                    ", virtualCarLimit='" + virtualCarLimit + '\'' +
                    ", virtualCarMax='" + virtualCarMax + '\'' +
                    ", iospassengerurl='" + iospassengerurl + '\'' +
                    ", webapp_url='" + webapp_url + '\'' +
                    '}';
        }

        /**
         * enable is a string rather than a boolean, so its meaning rests on the values callers
         * compare it against.
         */
        public static class ImBean implements Serializable {

            private String enable;
            private EasemobBean easemob;
            private NeteaseImBean netease_im;

            public EasemobBean getEasemob() {
                return easemob;
            }

            public String getEnable() {
                return enable;
            }

            public NeteaseImBean getNetease_im() {
                return netease_im;
            }

            public void setEasemob(EasemobBean easemob) {
                this.easemob = easemob;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setNetease_im(NeteaseImBean netease_im) {
                this.netease_im = netease_im;
            }

            public static class EasemobBean implements Serializable {

                private String hx_user;

                public String getHx_user() {
                    return hx_user;
                }

                public void setHx_user(String hx_user) {
                    this.hx_user = hx_user;
                }
            }

            public static class NeteaseImBean implements Serializable {

                private String im_id;
                private String im_token;

                public String getIm_id() {
                    return im_id;
                }

                public String getIm_token() {
                    return im_token;
                }

                public void setIm_id(String im_id) {
                    this.im_id = im_id;
                }

                public void setIm_token(String im_token) {
                    this.im_token = im_token;
                }
            }
        }
    }
}
