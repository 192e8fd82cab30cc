/*
 * Serializable holder that wraps one accident record in its acc field, whose nested AccEntity
 * carries the record's plain public values.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class AccidentDetailEntity implements Serializable {

    public AccEntity acc;

    public static class AccEntity implements Serializable{
        public int no;
        public int time;
        public String car_lincense;
        public String details;
        public String suggest;
        public String title;
    }
}
