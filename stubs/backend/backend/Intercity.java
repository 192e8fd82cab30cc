// In-process replacement of the app's server, for the start and the tests: intercity routes, stations, seats and orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes with their stations in driving order (a station's end stations are the ones after it),
 * each driver's seats and queue, and the intercity orders a run or a test places
 * ({@link #placeOrder}, {@link #placeAppointment}, as a passenger's app would) or the driver adds.
 * A driver's free seats are the total less the riders of orders waiting or travelling.
 * Order states: 0 waiting, 1 travelling, 2 appointment, 3 ended (not rated), 4 rated, 5 cancelled.
 */
public class Intercity {

    public static final int WAITING = 0, TRAVELLING = 1, APPOINTMENT = 2, ENDED = 3, RATED = 4, CANCELLED = 5;
    private static final String[] TITLES = {"待出发", "行程中", "预约单", "待评价", "已完成", "已取消"};

    public static class Station {
        public final int id;
        public final String name;
        public final double latitude, longitude;
        final Route route;

        Station(int id, String name, double latitude, double longitude, Route route) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.route = route;
        }
    }

    public static class Route {
        public final int id;
        public final String name;
        /** Fare of one rider. */
        public final double price;
        public final List<Station> stations = new ArrayList<Station>();

        Route(int id, String name, double price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    public static class Order {
        public final String num;
        public final String driverId;
        public final String phone;
        public final int passengers;
        public Station start, end;
        public int state;
        public String expectTime = "";
        public String cancelReason;
        public float score;
        public final long createdAt = System.currentTimeMillis();

        Order(String num, String driverId, String phone, int passengers, Station start, Station end, int state) {
            this.num = num;
            this.driverId = driverId;
            this.phone = phone;
            this.passengers = passengers;
            this.start = start;
            this.end = end;
            this.state = state;
        }

        public double total() {
            return start.route.price * passengers;
        }
    }

    /** A driver's car and queue. */
    public static class Car {
        public int totalSeats = 4;
        public Station queueStation;
        public int queueState;
    }

    /** The reasons offered when an order is cancelled (driver.intercity.getdictionary). */
    public final List<String> cancelReasons = new ArrayList<String>();

    private final List<Route> routes = new ArrayList<Route>();
    private final List<Order> orders = new ArrayList<Order>();
    private final Map<String, Car> cars = new HashMap<String, Car>();
    private int stationIds;

    Intercity(Backend backend) {
        put(backend, "driver.intercity.routeStationList", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return routeStations(d); } });
        put(backend, "driver.intercity.remainingSeatNum", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return seatResult(d); } });
        put(backend, "driver.intercity.lineUp", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return lineUp(d, r); } });
        put(backend, "driver.intercity.getdictionary", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return dictionary(); } });
        put(backend, "driver.intercity.createOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return create(d, r); } });
        put(backend, "driver.intercity.getOrderList", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return list(d, r); } });
        put(backend, "driver.intercity.cancelOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return cancel(d, r); } });
        put(backend, "driver.intercity.chargeStartOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return start(d); } });
        put(backend, "driver.intercity.chargeEndOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return end(d, r); } });
        put(backend, "driver.intercity.getOrderDetail", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return detail(d, r.get("order_num")); } });
        put(backend, "driver.intercity.commentOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return comment(d, r); } });
        put(backend, "driver.intercity.transformOrder", new Answer() { public JsonObject answer(Drivers.Driver d, Request r) { return transform(d, r); } });
    }

    private interface Answer {
        JsonObject answer(Drivers.Driver d, Request r);
    }

    private void put(Backend backend, String method, final Answer answer) {
        backend.driverMethod(method, new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                synchronized (Intercity.this) {
                    return answer.answer(d, r);
                }
            }
        });
    }

    // ---- Java API for runs and tests

    public synchronized Route addRoute(String name, double price) {
        Route route = new Route(routes.size() + 1, name, price);
        routes.add(route);
        return route;
    }

    public synchronized Station addStation(Route route, String name, double latitude, double longitude) {
        Station s = new Station(++stationIds, name, latitude, longitude, route);
        route.stations.add(s);
        return s;
    }

    public synchronized Car car(Drivers.Driver d) {
        Car car = cars.get(d.id);
        if (car == null) {
            car = new Car();
            cars.put(d.id, car);
        }
        return car;
    }

    /** A passenger's booking given to the driver, waiting to depart. */
    public synchronized Order placeOrder(Drivers.Driver d, Station from, Station to, String phone, int passengers) {
        return add(d, from, to, phone, passengers, WAITING);
    }

    /** A passenger's booking for a later time, kept among the driver's future orders and pushed to the driver (40004). */
    public synchronized Order placeAppointment(Drivers.Driver d, Station from, Station to, String phone, int passengers, String expectTime) {
        Order o = add(d, from, to, phone, passengers, APPOINTMENT);
        o.expectTime = expectTime;
        Orders.push(d, 40004, "您有新的预约订单", json(o));
        return o;
    }

    public synchronized Order order(String num) {
        for (Order o : orders) {
            if (o.num.equals(num)) return o;
        }
        return null;
    }

    public synchronized int remainingSeats(Drivers.Driver d) {
        int taken = 0;
        for (Order o : orders) {
            if (o.driverId.equals(d.id) && (o.state == WAITING || o.state == TRAVELLING)) taken += o.passengers;
        }
        return car(d).totalSeats - taken;
    }

    private Order add(Drivers.Driver d, Station from, Station to, String phone, int passengers, int state) {
        Order o = new Order("C" + (orders.size() + 1001), d.id, phone, passengers, from, to, state);
        orders.add(o);
        return o;
    }

    private Station station(String id) {
        for (Route route : routes) {
            for (Station s : route.stations) {
                if (String.valueOf(s.id).equals(id)) return s;
            }
        }
        return null;
    }

    private List<Order> of(Drivers.Driver d, int... states) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            for (int state : states) {
                if (o.driverId.equals(d.id) && o.state == state) list.add(o);
            }
        }
        return list;
    }

    // ---- answers

    private JsonObject seat(Drivers.Driver d) {
        JsonObject seat = new JsonObject();
        seat.addProperty("remaining_seat", remainingSeats(d));
        seat.addProperty("total_seat", car(d).totalSeats);
        return seat;
    }

    private JsonObject seatResult(Drivers.Driver d) {
        JsonObject result = new JsonObject();
        result.add("seat", seat(d));
        return Backend.ok(result);
    }

    /** NewRouteEntity: the driver's queue, seats, today's ended orders and every route with its stations. */
    private JsonObject routeStations(Drivers.Driver d) {
        Car car = car(d);
        JsonObject queue = new JsonObject();
        int ahead = 0;
        for (Map.Entry<String, Car> e : cars.entrySet()) {
            if (!e.getKey().equals(d.id) && e.getValue().queueState == 1 && e.getValue().queueStation == car.queueStation) ahead++;
        }
        queue.addProperty("station_name", car.queueStation == null ? "" : car.queueStation.name);
        queue.addProperty("queue_length", car.queueState == 1 ? ahead : 0);
        queue.addProperty("queue_state", car.queueState);
        String today = day(System.currentTimeMillis());
        int count = 0, riders = 0;
        double amount = 0;
        for (Order o : of(d, ENDED, RATED)) {
            if (day(o.createdAt).equals(today)) {
                count++;
                riders += o.passengers;
                amount += o.total();
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("order_count", count);
        stats.addProperty("passenger_count", riders);
        stats.addProperty("order_amount", String.format(Locale.US, "%.2f", amount));
        JsonArray list = new JsonArray();
        for (Route route : routes) {
            JsonObject r = new JsonObject();
            r.addProperty("route_id", route.id);
            r.addProperty("route_name", route.name);
            JsonArray stations = new JsonArray();
            for (int i = 0; i < route.stations.size(); i++) {
                Station s = route.stations.get(i);
                JsonObject st = new JsonObject();
                st.addProperty("station_id", s.id);
                st.addProperty("station_name", s.name);
                st.addProperty("station_latitude", String.valueOf(s.latitude));
                st.addProperty("station_longitude", String.valueOf(s.longitude));
                JsonArray ends = new JsonArray();
                for (Station e : route.stations.subList(i + 1, route.stations.size())) {
                    JsonObject end = new JsonObject();
                    end.addProperty("station_id", String.valueOf(e.id));
                    end.addProperty("station_name", e.name);
                    ends.add(end);
                }
                st.add("end_stations", ends);
                stations.add(st);
            }
            r.add("stations", stations);
            list.add(r);
        }
        JsonObject result = new JsonObject();
        result.add("queue", queue);
        result.add("seat", seat(d));
        result.add("stats", stats);
        result.add("route_station", list);
        return Backend.ok(result);
    }

    private JsonObject lineUp(Drivers.Driver d, Request r) {
        Station s = station(r.get("station_id"));
        if (s == null || !String.valueOf(s.route.id).equals(r.get("route_id"))) {
            return Backend.error(Backend.BAD_REQUEST, "站点不在该线路上");
        }
        Car car = car(d);
        car.queueStation = s;
        car.queueState = "1".equals(r.get("op_state")) ? 1 : 0;
        JsonObject result = new JsonObject();
        result.addProperty("queue_state", car.queueState);
        return Backend.ok(result);
    }

    private JsonObject dictionary() {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (String reason : cancelReasons) {
            list.add(reason);
        }
        result.add("list", list);
        return Backend.ok(result);
    }

    /** A walk-in rider: needs a start station on the route, an end station after it and free seats. */
    private JsonObject create(Drivers.Driver d, Request r) {
        Station from = station(r.get("station_id"));
        Station to = station(r.get("end_station_id"));
        int passengers = Integer.parseInt(r.get("passenger_num"));
        if (from == null || to == null || to.route != from.route || !String.valueOf(from.route.id).equals(r.get("route_id"))
                || from.route.stations.indexOf(to) <= from.route.stations.indexOf(from)) {
            return Backend.error(Backend.BAD_REQUEST, "请先设置线路");
        }
        if (passengers > remainingSeats(d)) {
            return Backend.error(Backend.BAD_REQUEST, "当前没有空余座位");
        }
        add(d, from, to, r.get("passenger_phone"), passengers, WAITING);
        return Backend.ok(new JsonObject());
    }

    private JsonObject list(Drivers.Driver d, Request r) {
        String query = r.get("queryState");
        if ("appointment".equals(query)) {
            JsonArray list = new JsonArray();
            for (Order o : of(d, APPOINTMENT)) {
                JsonObject b = new JsonObject();
                b.addProperty("order_num", o.num);
                b.addProperty("passenger_num", o.passengers);
                b.addProperty("passenger_phone", o.phone);
                b.addProperty("middle_number", "");
                b.addProperty("expect_time", o.expectTime);
                b.addProperty("route_id", String.valueOf(o.start.route.id));
                b.addProperty("route_name", o.start.route.name);
                b.addProperty("start_station_id", String.valueOf(o.start.id));
                b.addProperty("end_station_id", String.valueOf(o.end.id));
                list.add(b);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return Backend.ok(result);
        }
        List<Order> found = "unFinish".equals(query) ? of(d, WAITING, TRAVELLING)
                : "driving".equals(query) ? of(d, TRAVELLING)
                : "finish".equals(query) ? of(d, ENDED, RATED)
                : "cancel".equals(query) ? of(d, CANCELLED) : null;
        if (found == null) {
            return Backend.error(Backend.BAD_REQUEST, "queryState");
        }
        int page = Integer.parseInt(r.get("page"));
        int size = Integer.parseInt(r.get("pageNum"));
        int from = Math.min(found.size(), (page - 1) * size);
        JsonArray list = new JsonArray();
        for (Order o : found.subList(from, Math.min(found.size(), from + size))) {
            list.add(json(o));
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("totalPage", Math.max(1, (found.size() + size - 1) / size));
        result.add("list", list);
        return Backend.ok(result);
    }

    /** Only an order not yet departed can be cancelled; its seats come free. */
    private JsonObject cancel(Drivers.Driver d, Request r) {
        Order o = order(r.get("order_num"));
        if (o == null || !o.driverId.equals(d.id)) {
            return Backend.error(Backend.NOT_FOUND, "订单不存在");
        }
        if (o.state != WAITING && o.state != APPOINTMENT) {
            return Backend.error(Backend.BAD_REQUEST, "订单" + TITLES[o.state] + "，不能取消");
        }
        o.state = CANCELLED;
        o.cancelReason = r.get("cancel_reason");
        return detailResult(o);
    }

    /** Departs: every waiting order of the driver starts travelling. */
    private JsonObject start(Drivers.Driver d) {
        List<Order> waiting = of(d, WAITING);
        if (waiting.isEmpty()) {
            return Backend.error(Backend.BAD_REQUEST, "没有待出发的订单");
        }
        for (Order o : waiting) {
            o.state = TRAVELLING;
        }
        return detailResult(waiting.get(0));
    }

    /** EndOrderModel: the ended orders (comma-separated numbers), each travelling before. */
    private JsonObject end(Drivers.Driver d, Request r) {
        List<Order> ended = new ArrayList<Order>();
        for (String num : r.get("order_num").split(",")) {
            Order o = order(num);
            if (o == null || !o.driverId.equals(d.id) || o.state != TRAVELLING) {
                return Backend.error(Backend.BAD_REQUEST, "订单" + num + "不在行程中");
            }
            ended.add(o);
        }
        JsonArray list = new JsonArray();
        for (Order o : ended) {
            o.state = ENDED;
            JsonObject b = new JsonObject();
            b.addProperty("order_num", o.num);
            b.addProperty("passenger_num", String.valueOf(o.passengers));
            b.addProperty("passenger_phone", o.phone);
            b.addProperty("order_total", money(o.total()));
            b.addProperty("route_name", o.start.route.name);
            b.addProperty("start_station_name", o.start.name);
            b.addProperty("end_station_name", o.end.name);
            list.add(b);
        }
        return Backend.ok(list);
    }

    private JsonObject detail(Drivers.Driver d, String num) {
        Order o = order(num);
        if (o == null || !o.driverId.equals(d.id)) {
            return Backend.error(Backend.NOT_FOUND, "订单不存在");
        }
        return detailResult(o);
    }

    private JsonObject comment(Drivers.Driver d, Request r) {
        Order o = order(r.get("order_num"));
        if (o == null || !o.driverId.equals(d.id) || o.state != ENDED) {
            return Backend.error(Backend.BAD_REQUEST, "订单不能评价");
        }
        o.score = Float.parseFloat(r.get("comment_score"));
        o.state = RATED;
        return detailResult(o);
    }

    /** An appointment becomes a waiting order on the given route and stations, if seats allow. */
    private JsonObject transform(Drivers.Driver d, Request r) {
        Order o = order(r.get("order_num"));
        Station from = station(r.get("station_id"));
        Station to = station(r.get("end_station_id"));
        if (o == null || !o.driverId.equals(d.id) || o.state != APPOINTMENT || from == null || to == null) {
            return Backend.error(Backend.BAD_REQUEST, "预约单不能转入");
        }
        if (o.passengers > remainingSeats(d)) {
            return Backend.error(Backend.BAD_REQUEST, "当前没有空余座位");
        }
        o.start = from;
        o.end = to;
        o.state = WAITING;
        return detailResult(o);
    }

    private static JsonObject detailResult(Order o) {
        JsonObject result = new JsonObject();
        result.add("order_detail", json(o));
        return Backend.ok(result);
    }

    /** IntercityOrder. */
    private static JsonObject json(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("order_num", o.num);
        j.addProperty("order_state", o.state);
        j.addProperty("order_state_title", TITLES[o.state]);
        j.addProperty("passenger_num", String.valueOf(o.passengers));
        j.addProperty("passenger_phone", o.phone);
        j.addProperty("passenger_nickname", "");
        j.addProperty("passenger_avatar", "");
        j.addProperty("start_station_name", o.start.name);
        j.addProperty("end_station_name", o.end.name);
        j.addProperty("end_station_location", o.end.longitude + "," + o.end.latitude);
        j.addProperty("expect_time", o.expectTime);
        j.addProperty("order_total", money(o.total()));
        j.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(o.createdAt)));
        return j;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
    }
}
