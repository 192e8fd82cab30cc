/*
 * Holds the list of a car's accident alarms, each with its record number, plate, alarm text and
 * time.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * A car's accident alarms (/v1/acc).
 */
public class AccidentInfoEntity implements Serializable {

    public List<DataEntity> data;

    public static class DataEntity implements Serializable {
        public int no;
        public String car_lincense;
        public String alarm_note;
        /** Seconds. */
        public int time;
    }
}
