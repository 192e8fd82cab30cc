/*
 * Carries two lists, last_msg of Message and ad_msg of Ad.AdItem, and moves them across Android
 * Parcels. writeToParcel writes last_msg and then ad_msg, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Changing one order without the other would
 * mix up the lists.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean implements Parcelable {
    private List<Message> last_msg;
    private List<Ad.AdItem> ad_msg;

    public List<Ad.AdItem> getAd_msg() {
        return ad_msg;
    }

    public List<Message> getLast_msg() {
        return last_msg;
    }

    public void setAd_msg(List<Ad.AdItem> ad_msg) {
        this.ad_msg = ad_msg;
    }

    public void setLast_msg(List<Message> last_msg) {
        this.last_msg = last_msg;
    }

    @Override
    public String toString() {
        return "MessageListBean{" +
                "last_msg=" + last_msg +
                ", ad_msg=" + ad_msg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.last_msg);
        dest.writeList(this.ad_msg);
    }

    public MessageListBean() {
    }

    protected MessageListBean(Parcel in) {
        // Fresh ArrayLists are made before readList fills them, so an unparceled object always
        // holds non-null lists. Each list is read with its element class's loader.
        this.last_msg = new ArrayList<Message>();
        in.readList(this.last_msg, Message.class.getClassLoader());
        this.ad_msg = new ArrayList<Ad.AdItem>();
        in.readList(this.ad_msg, Ad.AdItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageListBean> CREATOR = new Parcelable.Creator<MessageListBean>() {
        @Override
        public MessageListBean createFromParcel(Parcel source) {
            return new MessageListBean(source);
        }

        @Override
        public MessageListBean[] newArray(int size) {
            return new MessageListBean[size];
        }
    };
}
