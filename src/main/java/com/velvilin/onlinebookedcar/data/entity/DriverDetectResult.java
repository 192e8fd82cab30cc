/*
 * Carries a vehicle inspection report as a three-level Parcelable tree. DriverDetectResult holds
 * one CarBean; CarBean holds score, rank, a check time, a driver name, a comment and a list of
 * DiacrisisBean items, each an id, a title, a total score and a score. Each level writes its
 * fields in a fixed order and reads them back through its CREATOR in that same order: the CarBean
 * via writeParcelable and readParcelable, the item list via writeTypedList and
 * createTypedArrayList.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车辆详细检测分析
 */
public class DriverDetectResult implements Parcelable {

    private CarBean info;

    public CarBean getInfo() {
        return info;
    }

    public void setInfo(CarBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "DriverDetectResult{" +
                "info=" + info +
                '}';
    }

    public DriverDetectResult() {
    }

    protected DriverDetectResult(Parcel in) {
        // The CarBean class loader lets readParcelable resolve the class name stored by
        // writeParcelable; a null info comes back as null.
        this.info = in.readParcelable(CarBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
    }

    /**
     * Android locates the factory by this exact field name when unmarshalling a
     * DriverDetectResult.
     */
    public static final Creator<DriverDetectResult> CREATOR = new Creator<DriverDetectResult>() {
        @Override
        public DriverDetectResult createFromParcel(Parcel source) {
            return new DriverDetectResult(source);
        }

        @Override
        public DriverDetectResult[] newArray(int size) {
            return new DriverDetectResult[size];
        }
    };


    public static class CarBean implements Parcelable {
        /**
         * score and rank are strings, so any numeric comparison needs a parse by the caller.
         */
        private String score;
        private String rank;
        /**
         * A long, written with writeLong and read with readLong; unset it reads 0.
         */
        private long check_time;
        private String driver_name;
        private String comment;

        private List<DiacrisisBean> diacrisis;

        public long getCheck_time() {
            return check_time;
        }

        public String getComment() {
            return comment;
        }

        public List<DiacrisisBean> getDiacrisis() {
            return diacrisis;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }

        public void setCheck_time(int check_time) {
            this.check_time = check_time;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDiacrisis(List<DiacrisisBean> diacrisis) {
            this.diacrisis = diacrisis;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "CarBean{" +
                    "score='" + score + '\'' +
                    ", rank='" + rank + '\'' +
                    ", check_time=" + check_time +
                    ", driver_name='" + driver_name + '\'' +
                    ", comment='" + comment + '\'' +
                    ", diacrisis=" + diacrisis +
                    '}';
        }

        public CarBean() {
        }

        protected CarBean(Parcel in) {
            this.score = in.readString();
            this.rank = in.readString();
            this.check_time = in.readLong();
            this.driver_name = in.readString();
            this.comment = in.readString();
            // createTypedArrayList rebuilds each item with DiacrisisBean.CREATOR; a list written
            // as null comes back null and an empty one comes back as an empty list.
            this.diacrisis = in.createTypedArrayList(DiacrisisBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.score);
            // The order score, rank, check_time, driver_name, comment, then the list is the parcel
            // format and must match the Parcel constructor above.
            dest.writeString(this.rank);
            dest.writeLong(this.check_time);
            dest.writeString(this.driver_name);
            dest.writeString(this.comment);
            // Items are written without class names, each through its own writeToParcel, so every
            // element must be a DiacrisisBean and the reader must use DiacrisisBean.CREATOR; null
            // elements are restored as null.
            dest.writeTypedList(diacrisis);
        }

        public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
            @Override
            public CarBean createFromParcel(Parcel source) {
                return new CarBean(source);
            }

            @Override
            public CarBean[] newArray(int size) {
                return new CarBean[size];
            }
        };

        /**
         * One scored item of the list: an int id with title, total score and score strings.
         */
        public static class DiacrisisBean implements Parcelable {
            private int id;
            private String title;
            private String total_score;
            private String score;

            public int getId() {
                return id;
            }

            public String getScore() {
                return score;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public DiacrisisBean() {
            }


            /**
             * Reads the id first as an int, then the three strings, matching the order of
             * writeToParcel below.
             */
            protected DiacrisisBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                total_score = in.readString();
                score = in.readString();
            }

            public static final Creator<DiacrisisBean> CREATOR = new Creator<DiacrisisBean>() {
                @Override
                public DiacrisisBean createFromParcel(Parcel in) {
                    return new DiacrisisBean(in);
                }

                @Override
                public DiacrisisBean[] newArray(int size) {
                    return new DiacrisisBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the item's parcel format and must stay in step with the Parcel
                // constructor above.
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeString(total_score);
                dest.writeString(score);
            }
        }
    }
}
