/*
 * Holds a list of ListEntity records with public fields. Times and id are strings, status is an
 * int, and both classes are Serializable.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class MonthCheckEntity implements Serializable {

    public List<ListEntity> list;
    public static class ListEntity implements Serializable {

        public String name;
        public int status;
        public String begin_time;
        public String over_time;
        public String id;
        public String created_at;
        public String updated_at;
    }
}
