/*
 * Holds a list of stations and moves it between Android components as a Parcel. StopBean wraps the
 * list and hands each element's parceling to StationListBean.CREATOR, so every station is written
 * and read by StationListBean's own writeToParcel and Parcel constructor. StationListBean also
 * defines identity and ordering by id: equals, hashCode and compareTo all read the id string as an
 * int, so stations can be deduplicated in hash collections and sorted. It is also Serializable, so
 * a station can be passed where only Serializable is accepted.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

public class StopBean implements Parcelable{

    /**
     * May be null; a null list is written as a null typed list and comes back null from the Parcel
     * constructor.
     */
    private List<StationListBean> station_list;

    public List<StationListBean> getStation_list() {
        return station_list;
    }

    public void setStation_list(List<StationListBean> station_list) {
        this.station_list = station_list;
    }

    public StopBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element through its own writeToParcel, with
        // no class names, so the reader must know the element type; the Parcel constructor
        // supplies StationListBean.CREATOR for that.
        dest.writeTypedList(this.station_list);
    }

    protected StopBean(Parcel in) {
        // createTypedArrayList builds a new ArrayList, or returns null when the parcel recorded a
        // null list.
        this.station_list = in.createTypedArrayList(StationListBean.CREATOR);
    }

    public static final Parcelable.Creator<StopBean> CREATOR = new Parcelable.Creator<StopBean>() {
        @Override
        public StopBean createFromParcel(Parcel source) {
            return new StopBean(source);
        }

        @Override
        public StopBean[] newArray(int size) {
            return new StopBean[size];
        }
    };

    public static class StationListBean implements Parcelable, Comparable<StationListBean>, java.io.Serializable {

        private String id;
        private String station_name;
        private String station_address;
        private String station_point;
        private int parking_spaces;
        private int car_count;
        private String city_id;
        private String district_id;

        private int is_exist;
        private int is_full;
        private int parking_stop;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getStation_address() {
            return station_address;
        }

        public void setStation_address(String station_address) {
            this.station_address = station_address;
        }

        public String getStation_point() {
            return station_point;
        }

        public void setStation_point(String station_point) {
            this.station_point = station_point;
        }

        public int getParking_spaces() {
            return parking_spaces;
        }

        public void setParking_spaces(int parking_spaces) {
            this.parking_spaces = parking_spaces;
        }

        public int getCar_count() {
            return car_count;
        }

        public void setCar_count(int car_count) {
            this.car_count = car_count;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public StationListBean() {
        }

        public int getIs_exist() {
            return is_exist;
        }

        public void setIs_exist(int is_exist) {
            this.is_exist = is_exist;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            // Any non-null argument is cast to StationListBean before comparing. Ids are compared
            // as parsed ints, so "007" and "7" are equal, and a null or empty id on either side
            // gives false.
            if (obj != null) {
                StationListBean other = (StationListBean) obj;
                if (!TextUtils.isEmpty(other.id) && !TextUtils.isEmpty(this.id)) {
                    // Both ids must be numeric strings within int range here, because
                    // Integer.parseInt throws NumberFormatException otherwise.
                    if (Integer.parseInt(other.id) == Integer.parseInt(this.id)) {
                        equal = true;
                    }
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            // Mirrors equals: a numeric id hashes to its int value, so "007" and "7" both hash to
            // 7 and equal stations share a bucket.
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            try {
                return Integer.parseInt(id);
            } catch (NumberFormatException e) {
                // A non-numeric id falls back to the string hash instead of throwing.
                return id.hashCode();
            }
        }

        @Override
        public String toString() {
            return "StationListBean{" +
                    "id='" + id + '\'' +
                    ", station_name='" + station_name + '\'' +
                    ", station_address='" + station_address + '\'' +
                    ", station_point='" + station_point + '\'' +
                    ", parking_spaces='" + parking_spaces + '\'' +
                    ", car_count='" + car_count + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", district_id='" + district_id + '\'' +
                    ", is_exist=" + is_exist +
                    ", is_full=" + is_full +
                    ", parking_stop= " + parking_stop +
                    '}';
        }

        public int getParking_stop() {
            return parking_stop;
        }

        public void setParking_stop(int parking_stop) {
            this.parking_stop = parking_stop;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel holds no field names, so the write order of these eleven values must match
            // the read order in the Parcel constructor exactly. A new field must be added at the
            // same position in both places.
            dest.writeString(this.id);
            dest.writeString(this.station_name);
            dest.writeString(this.station_address);
            dest.writeString(this.station_point);
            dest.writeInt(this.parking_spaces);
            dest.writeInt(this.car_count);
            dest.writeString(this.city_id);
            dest.writeString(this.district_id);
            dest.writeInt(this.is_exist);
            dest.writeInt(this.is_full);
            dest.writeInt(this.parking_stop);
        }

        protected StationListBean(Parcel in) {
            // Reads in the order writeToParcel wrote: four strings, two ints, two strings, then
            // three ints.
            this.id = in.readString();
            this.station_name = in.readString();
            this.station_address = in.readString();
            this.station_point = in.readString();
            this.parking_spaces = in.readInt();
            this.car_count = in.readInt();
            this.city_id = in.readString();
            this.district_id = in.readString();
            this.is_exist = in.readInt();
            this.is_full = in.readInt();
            this.parking_stop = in.readInt();
        }

        public static final Parcelable.Creator<StationListBean> CREATOR = new Parcelable.Creator<StationListBean>() {
            @Override
            public StationListBean createFromParcel(Parcel source) {
                return new StationListBean(source);
            }

            @Override
            public StationListBean[] newArray(int size) {
                return new StationListBean[size];
            }
        };

        /**
         * Returns 0 for matching numeric ids, -1 if o is null or either id is empty, and otherwise
         * orders by the numeric id. Ids follow the same parsing rule as equals.
         */
        @Override
        public int compareTo(@NonNull StationListBean o) {
            int flag = 1;
            if(o == null || TextUtils.isEmpty(o.id) || TextUtils.isEmpty(id)){
                flag = -1;
            }else {
                // A non-numeric id throws NumberFormatException here, the same as in equals.
                int mine = Integer.parseInt(id);
                int other = Integer.parseInt(o.id);
                // An explicit three-way comparison, so extreme values such as Integer.MIN_VALUE
                // against 1 give -1 instead of overflowing as mine - other would; for example 3
                // against 10 gives -1 and 10 against 3 gives 1.
                flag = mine == other ? 0 : (mine < other ? -1 : 1);
            }
            return flag;
        }
    }
}
