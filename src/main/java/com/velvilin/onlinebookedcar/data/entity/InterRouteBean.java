/*
 * Models an intercity route snapshot in four parts, as the sample shows: counters, a queue at a
 * named station, seat counts and the ordered list of stations. Every class here, outer and nested,
 * implements Serializable so the whole tree can be serialized as one object graph. Each nested
 * class is static, so serializing it does not pull in an enclosing instance. The getters return
 * the stored references directly, so a caller holding the list from getRoute_station_list sees and
 * makes changes on the same list.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class InterRouteBean implements Serializable{

    /**
     * stats : {"order_amount":0,"order_count":0,"passenger_count":0}
     * queue : {"queue_length":2,"station_name":"无忧家园","queue_state":0}
     * seat : {"remaining_seat":2,"total_seat":4}
     * route_station_list : [{"station_id":1,"station_name":"雨花广场","station_latitude":"38.031141","station_longitude":"114.480339"},{"station_id":2,"station_name":"东庄","station_latitude":"38.065315","station_longitude":"114.499631"},{"station_id":3,"station_name":"双桥","station_latitude":"38.078063","station_longitude":"114.52912"},{"station_id":4,"station_name":"三条巷","station_latitude":"38.094168","station_longitude":"114.532974"}]
     */

    private StatsBean stats;
    private QueueBean queue;
    private SeatBean seat;
    /**
     * Keeps stations in the order received, ids 1 to 4 in the sample; it is null until set, not an
     * empty list.
     */
    private List<RouteStationListBean> route_station_list;

    public QueueBean getQueue() {
        return queue;
    }

    public List<RouteStationListBean> getRoute_station_list() {
        return route_station_list;
    }

    public SeatBean getSeat() {
        return seat;
    }

    public StatsBean getStats() {
        return stats;
    }

    public void setQueue(QueueBean queue) {
        this.queue = queue;
    }

    public void setRoute_station_list(List<RouteStationListBean> route_station_list) {
        this.route_station_list = route_station_list;
    }

    public void setSeat(SeatBean seat) {
        this.seat = seat;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    /**
     * Route counters held as ints, so order_amount carries no fractional part.
     */
    public static class StatsBean implements Serializable{
        /**
         * order_amount : 0
         * order_count : 0
         * passenger_count : 0
         */

        private int order_amount;
        private int order_count;
        private int passenger_count;

        public int getOrder_amount() {
            return order_amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public int getPassenger_count() {
            return passenger_count;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setPassenger_count(int passenger_count) {
            this.passenger_count = passenger_count;
        }
    }

    /**
     * queue_length counts entries at station_name; queue_state is a plain int code that nothing
     * here interprets, 0 in the sample.
     */
    public static class QueueBean implements Serializable{
        /**
         * queue_length : 2
         * station_name : 无忧家园
         * queue_state : 0
         */

        private int queue_length;
        private int queue_state;
        private String station_name;

        public int getQueue_length() {
            return queue_length;
        }

        public int getQueue_state() {
            return queue_state;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setQueue_length(int queue_length) {
            this.queue_length = queue_length;
        }

        public void setQueue_state(int queue_state) {
            this.queue_state = queue_state;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }
    }

    /**
     * remaining_seat and total_seat are set independently; nothing here keeps remaining_seat
     * within 0 to total_seat, as in the sample 2 of 4.
     */
    public static class SeatBean implements Serializable{
        /**
         * remaining_seat : 2
         * total_seat : 4
         */

        private int remaining_seat;
        private int total_seat;

        public int getRemaining_seat() {
            return remaining_seat;
        }

        public int getTotal_seat() {
            return total_seat;
        }

        public void setRemaining_seat(int remaining_seat) {
            this.remaining_seat = remaining_seat;
        }

        public void setTotal_seat(int total_seat) {
            this.total_seat = total_seat;
        }
    }

    /**
     * Latitude and longitude arrive as decimal strings such as 38.031141 and 114.480339. They must
     * be parsed, for example with Double.parseDouble, which throws NumberFormatException on
     * non-numeric text.
     */
    public static class RouteStationListBean implements Serializable{
        /**
         * station_id : 1
         * station_name : 雨花广场
         * station_latitude : 38.031141
         * station_longitude : 114.480339
         */

        private int station_id;
        private String station_name;
        private String station_latitude;
        private String station_longitude;

        public int getStation_id() {
            return station_id;
        }

        public String getStation_latitude() {
            return station_latitude;
        }

        public String getStation_longitude() {
            return station_longitude;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        public void setStation_latitude(String station_latitude) {
            this.station_latitude = station_latitude;
        }

        public void setStation_longitude(String station_longitude) {
            this.station_longitude = station_longitude;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }
    }
}
