/*
 * Holds a list of cars plus a default_car string; each CarListEntity carries id, plate and
 * date-like fields as strings, plus two charge flags.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class LicencePlateInfo implements Serializable {
    public String default_car;
    public List<CarListEntity> car_list;

    public static class CarListEntity implements Serializable {
        public String car_id;
        public String number_plate;
        public String service_validate;
        public String today;
        public String month;
        /**
         * These flags are boxed Integer, so they stay null when absent, and unboxing a null to int
         * throws NullPointerException.
         */
        public Integer is_charge;  //是否在收费车辆列表中   1 在；0 不在
        public Integer is_expire;  // 收费车辆是否可以使用标识   0 不可以 ；1 可以
        public String bind_id;
    }
}
