/*
 * Serializable wrapper whose fault field holds one fault record: car license, a dtc name with its
 * cause and suggestion, several explanatory texts, and an integer car number and time.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class FaultDetailEntity implements Serializable {

    public FaultEntity fault;

    public static class FaultEntity implements Serializable{
        public int no;
        public String car_lincense;
        public String translation_chinese;
        public String consequences;
        public String knowledge;
        public int car_no;
        public String dtc_name;
        public String dtc_cause;
        public String dtc_suggest;
        public int time;
    }
}
