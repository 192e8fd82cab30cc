/*
 * Holds the list of a car's fault codes, each with its record number, plate, fault name and time,
 * in the form FaultAdapter shows as rows.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * A car's fault codes (/v1/fault).
 */
public class FaultInfoEntity implements Serializable {

    public List<DataEntity> data;

    public static class DataEntity implements Serializable {
        public int no;
        public String car_lincense;
        public String dtc_name;
        /** Seconds. */
        public int time;
    }
}
