/*
 * Models a nested route snapshot: one QueueBean, one SeatBean and one StatsBean, plus a list of
 * RouteStationBean entries. Each RouteStationBean holds a list of StationsBean, and each
 * StationsBean holds a list of EndStationBean, giving four levels from the root down to the end
 * stations. Every class is a plain getter and setter bean implementing Serializable. The nested
 * classes are static, so each can be created without an outer instance.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class NewRouteEntity implements Serializable {

    /**
     * All four root fields start as null and stay so until a setter runs, so any getter may return
     * null.
     */
    private QueueBean queue;
    private SeatBean seat;
    private StatsBean stats;
    private List<RouteStationBean> route_station;

    public QueueBean getQueue() {
        return queue;
    }

    public List<RouteStationBean> getRoute_station() {
        return route_station;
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

    public void setRoute_station(List<RouteStationBean> route_station) {
        this.route_station = route_station;
    }

    public void setSeat(SeatBean seat) {
        this.seat = seat;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    /**
     * Holds station_name with queue_length and queue_state; both ints read 0 when never set.
     */
    public static class QueueBean implements Serializable {
        private String station_name;
        private int queue_length;
        private int queue_state;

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
     * Holds remaining_seat and total_seat as independent ints. The class enforces no relation
     * between them, so any taken-seat count, such as 4 - 3 = 1, is the caller's arithmetic.
     */
    public static class SeatBean implements Serializable {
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
     * passenger_count and order_count are ints, while order_amount is a String, so totalling
     * amounts needs parsing first.
     */
    public static class StatsBean implements Serializable {
        private int passenger_count;
        private int order_count;
        private String order_amount;

        public String getOrder_amount() {
            return order_amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public int getPassenger_count() {
            return passenger_count;
        }

        public void setOrder_amount(String order_amount) {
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
     * One route entry holds its own station_name, station_id, route_id and route_name, plus the
     * stations list one level down.
     */
    public static class RouteStationBean implements Serializable {
        private String station_name;
        private int station_id;
        private int route_id;
        private String route_name;
        /**
         * Each StationsBean here carries its own end_stations list, so the tree branches per
         * station.
         */
        private List<StationsBean> stations;

        public int getRoute_id() {
            return route_id;
        }

        public String getRoute_name() {
            return route_name;
        }

        public int getStation_id() {
            return station_id;
        }

        public String getStation_name() {
            return station_name;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public void setStations(List<StationsBean> stations) {
            this.stations = stations;
        }

        public static class StationsBean implements Serializable {
            private String station_name;
            /**
             * Latitude and longitude are stored as Strings, unlike MapLocation's doubles, so they
             * must be parsed, e.g. with Double.parseDouble, before numeric use. A malformed value
             * would throw NumberFormatException there.
             */
            private String station_latitude;
            private String station_longitude;
            /**
             * station_id is an int here and in RouteStationBean but a String in EndStationBean, so
             * matching an end station to a station needs a conversion such as String.valueOf(id).
             */
            private int station_id;
            private List<EndStationBean> end_stations;

            public List<EndStationBean> getEnd_stations() {
                return end_stations;
            }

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

            public void setEnd_stations(List<EndStationBean> end_stations) {
                this.end_stations = end_stations;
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

            /**
             * This is the leaf of the tree: a name and a String station_id only, with no
             * coordinates or further lists.
             */
            public static class EndStationBean implements Serializable {
                private String station_name;
                private String station_id;

                public String getStation_id() {
                    return station_id;
                }

                public String getStation_name() {
                    return station_name;
                }

                public void setStation_id(String station_id) {
                    this.station_id = station_id;
                }

                public void setStation_name(String station_name) {
                    this.station_name = station_name;
                }
            }
        }
    }
}
