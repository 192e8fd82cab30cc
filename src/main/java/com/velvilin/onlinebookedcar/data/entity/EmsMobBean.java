/*
 * Holds four text values, _id, msgId, idTo and time, as public fields that also have plain getters
 * and setters. Both routes read and write the same state, and no value is checked or converted.
 * toString prints all four in quoted form.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class EmsMobBean {
    public String _id;

    public String msgId;

    public String idTo;

    public String time;

    public String getIdTo() {
        return this.idTo;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getTime() {
        return this.time;
    }

    public String get_id() {
        return this._id;
    }

    public void setIdTo(String idTo) {
        this.idTo = idTo;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "EmsMobBean{" +
                "_id='" + _id + '\'' +
                ", msgId='" + msgId + '\'' +
                ", idTo='" + idTo + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
