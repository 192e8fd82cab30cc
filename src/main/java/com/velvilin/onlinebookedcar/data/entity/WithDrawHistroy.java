/*
 * Holds one page of WithDrawBean rows with four paging counters and moves it between components as
 * a Parcelable. The counters are written as ints and the rows with writeList. Because WithDrawBean
 * is only Serializable, each row is written through Java serialization inside the Parcel. The
 * Parcel constructor supplies a fresh ArrayList, so a rebuilt page never has a null list. toString
 * prints the counters and, through the list's own toString, each row.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithDrawHistroy implements Parcelable {
    /**
     * The counters are copied as received; nothing here checks page against totalPage, or the list
     * size against pageNum or totalCount.
     */
    private int totalPage;
    private int totalCount;
    private int page;
    private int pageNum;

    /**
     * Null on an instance from the no-arg constructor until setList runs; the list is stored and
     * returned by reference.
     */
    private List<WithDrawBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<WithDrawBean> getList() {
        return list;
    }

    public void setList(List<WithDrawBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.page);
        dest.writeInt(this.pageNum);
        // writeList writes the size, then each element through writeValue, which takes the
        // Serializable branch for WithDrawBean, so every field of each row is serialized; an
        // element of an unsupported type makes the write throw.
        dest.writeList(this.list);
    }

    public WithDrawHistroy() {
    }

    protected WithDrawHistroy(Parcel in) {
        this.totalPage = in.readInt();
        this.totalCount = in.readInt();
        this.page = in.readInt();
        this.pageNum = in.readInt();
        // readList adds to the list it is given rather than returning one, so the list must exist
        // before the call.
        this.list = new ArrayList<WithDrawBean>();
        in.readList(this.list, WithDrawBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WithDrawHistroy> CREATOR = new Parcelable.Creator<WithDrawHistroy>() {
        @Override
        public WithDrawHistroy createFromParcel(Parcel source) {
            return new WithDrawHistroy(source);
        }

        @Override
        public WithDrawHistroy[] newArray(int size) {
            return new WithDrawHistroy[size];
        }
    };

    @Override
    public String toString() {
        // Concatenates the counters and the list; a List's toString prints each element, which for
        // WithDrawBean uses its override below, and a null list prints as null.
        return "WithDrawHistroy{" +
                "totalPage=" + totalPage +
                ", totalCount=" + totalCount +
                ", page=" + page +
                ", pageNum=" + pageNum +
                ", list=" + list +
                '}';
    }

    /**
     * Nine String fields with plain accessors; it is not Parcelable, so inside a Parcel it travels
     * only through the Serializable path taken by writeList.
     */
    public static class WithDrawBean implements Serializable {
        private String wallet_log_type;
        /**
         * Each field ending in _zh is stored beside its counterpart and never derived from it
         * here.
         */
        private String wallet_log_type_zh;
        private String balance_type;
        private String balance_type_zh;
        private String balance;
        private String remaining_amount;
        private String wallet_log_state;
        private String wallet_log_state_zh;
        /**
         * Kept as the received String; no parsing or time zone handling happens in this class.
         */
        private String created_at;

        public String getWallet_log_type() {
            return wallet_log_type;
        }

        public void setWallet_log_type(String wallet_log_type) {
            this.wallet_log_type = wallet_log_type;
        }

        public String getWallet_log_type_zh() {
            return wallet_log_type_zh;
        }

        public void setWallet_log_type_zh(String wallet_log_type_zh) {
            this.wallet_log_type_zh = wallet_log_type_zh;
        }

        public String getBalance_type() {
            return balance_type;
        }

        public void setBalance_type(String balance_type) {
            this.balance_type = balance_type;
        }

        public String getBalance_type_zh() {
            return balance_type_zh;
        }

        public void setBalance_type_zh(String balance_type_zh) {
            this.balance_type_zh = balance_type_zh;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRemaining_amount() {
            return remaining_amount;
        }

        public void setRemaining_amount(String remaining_amount) {
            this.remaining_amount = remaining_amount;
        }

        public String getWallet_log_state() {
            return wallet_log_state;
        }

        public void setWallet_log_state(String wallet_log_state) {
            this.wallet_log_state = wallet_log_state;
        }

        public String getWallet_log_state_zh() {
            return wallet_log_state_zh;
        }

        public void setWallet_log_state_zh(String wallet_log_state_zh) {
            this.wallet_log_state_zh = wallet_log_state_zh;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so a null field shows as 'null'.
            return "WithDrawBean{" +
                    "wallet_log_type='" + wallet_log_type + '\'' +
                    ", wallet_log_type_zh='" + wallet_log_type_zh + '\'' +
                    ", balance_type='" + balance_type + '\'' +
                    ", balance_type_zh='" + balance_type_zh + '\'' +
                    ", balance='" + balance + '\'' +
                    ", remaining_amount='" + remaining_amount + '\'' +
                    ", wallet_log_state='" + wallet_log_state + '\'' +
                    ", wallet_log_state_zh='" + wallet_log_state_zh + '\'' +
                    ", created_at='" + created_at + '\'' +
                    '}';
        }
    }
}
