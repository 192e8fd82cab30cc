/*
 * Carries the type, id and sub-type of a tip message as package-private fields, readable within
 * the package or through getters and setters.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class HXTipBean {

    /**
     * msg_type : order
     * msg_id : 122K1123
     * sub_type : order_reject_myself
     */

    String msg_type;
    String msg_id;
    String sub_type;

    public String getMsg_id() {
        return msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getSub_type() {
        return sub_type;
    }


    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    /**
     * Only msg_type is wrapped in quotes; msg_id and sub_type are printed bare.
     */
    @Override
    public String toString() {
        return "HXTipBean{" +
                "msg_type='" + msg_type + '\'' +
                ", msg_id=" + msg_id +
                ", sub_type=" + sub_type +
                '}';
    }
}
