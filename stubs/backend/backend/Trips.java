// In-process replacement of the app's server, for the start and the tests: the trip of each order (its states, fare, payment and rating) and street passengers.
package backend;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trip of each order that {@link Orders} holds, looked up by order_num. An order given to a
 * driver starts at 7 (going to the passenger), a reservation at 5. The steps the app sends
 * (update_state) move it on: going_to_start 5 to 7, arrive_start 7 to 8, going_to_end 8 to 1,
 * arrive_end 1 to 2 (unpaid, the fare computed), confirm_offline_pay 2 to 4 (paid). A cancel is
 * allowed in 5, 7 and 8 and leads to 0. A step answers the order's FullOrderInfo; one from another
 * state is refused with {@link #STATE_CHANGED}. The passenger's online payment ({@link #pay}) moves 2 to 3.
 * The fare is {@link #START_PRICE} plus {@link #PER_KM} for the distance
 * between the points the driver uploaded while serving (the end position included) and the
 * distance the app reports as not uploaded, plus {@link #PER_MINUTE} for each whole minute served.
 */
public class Trips {

    /** A step the order's state does not allow (TravelActivity then disables its buttons). */
    public static final int STATE_CHANGED = 4004;
    public static final double START_PRICE = 10;
    public static final double PER_KM = 2;
    public static final double PER_MINUTE = 0.5;
    /** The speed the estimates assume (40 km/h). */
    private static final double KM_PER_MINUTE = 40 / 60.0;
    /** Street passengers a driver may add a day. */
    public static final int STREET_PER_DAY = 3;

    private static final String[][] STEPS = {
            {"going_to_start", "5", "7"}, {"arrive_start", "7", "8"}, {"going_to_end", "8", "1"},
            {"arrive_end", "1", "2"}, {"confirm_offline_pay", "2", "4"}};

    public static class Trip {
        public int state;
        public String startPoint = "";
        public String endPoint = "";
        public String endPoiId = "";
        public String passengerPhone = "13900000000";
        public String payMethod = "offline";
        public String payType = "";
        public int createMode = 10;
        public long arrivedAt;
        public long servedFrom;
        /** Where serving began: latitude, longitude. */
        public double[] from;
        public long servedTo;
        public double metres;
        public double fare;
        public String score = "";
    }

    private final Backend backend;
    private final Map<Integer, Trip> trips = new HashMap<Integer, Trip>();
    private final Map<String, String> onlineMode = new HashMap<String, String>();

    Trips(final Backend backend) {
        this.backend = backend;
        backend.methods.put("driver.order.updateOrderState", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                synchronized (backend.orders) {
                    return step(driver(r), r);
                }
            }
        });
        backend.methods.put("driver.order.getOrderInfo", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                synchronized (backend.orders) {
                    Orders.Order o = order(driver(r), r.get("order_num"));
                    return o == null ? unknown() : Backend.ok(info(o));
                }
            }
        });
        backend.methods.put("driver.order.getOrderState", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                synchronized (backend.orders) {
                    Orders.Order o = order(driver(r), r.get("order_num"));
                    return o == null ? unknown() : Backend.ok(state(trip(o).state));
                }
            }
        });
        backend.methods.put("driver.order.orderCancel", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                synchronized (backend.orders) {
                    return cancel(order(driver(r), r.get("order_num")));
                }
            }
        });
        backend.methods.put("driver.order.comment", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                synchronized (backend.orders) {
                    return comment(order(driver(r), r.get("order_num")), r.get("score"));
                }
            }
        });
        backend.driverMethod("driver.user.carpoolStatus", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                synchronized (backend.orders) {
                    JsonObject status = new JsonObject();
                    status.addProperty("carpool_remaining_num", streetLeft(d));
                    status.addProperty("carpool_state", serving(d) ? 1 : 0);
                    return Backend.ok(status);
                }
            }
        });
        backend.driverMethod("driver.order.create", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                synchronized (backend.orders) {
                    return create(d, r);
                }
            }
        });
        backend.driverMethod("driver.lbs.updateOnlineMode", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                synchronized (backend.orders) {
                    onlineMode.put(d.id, r.get("online_mode"));
                    JsonObject hint = new JsonObject();
                    hint.addProperty("number_plate", d.plate);
                    hint.addProperty("is_display", 0);
                    return Backend.ok(hint);
                }
            }
        });
    }

    /** The trip of the order, started in the state its type begins with. */
    public Trip trip(Orders.Order o) {
        synchronized (backend.orders) {
            return tripOf(o);
        }
    }

    /** Trips use the lock of the orders, which they read and change. */
    private Trip tripOf(Orders.Order o) {
        Trip t = trips.get(o.id);
        if (t == null) {
            t = new Trip();
            t.state = "2".equals(o.type) ? 5 : 7;
            t.startPoint = point(o.start);
            t.endPoint = point(o.end);
            t.passengerPhone = o.passengerPhone;
            t.payMethod = o.payMethod;
            trips.put(o.id, t);
        }
        return t;
    }

    /** The passenger pays the ended trip online (pay_type "11" Alipay, "12" WeChat): paid (3), 1005 to its driver. */
    public void pay(Orders.Order o, String payType) {
        synchronized (backend.orders) {
            Trip t = tripOf(o);
            if (t.state != 2) {
                throw new IllegalStateException("the trip is not waiting for payment: " + t.state);
            }
            t.state = 3;
            t.payType = payType;
            backend.orders.finish(o, round(t.fare));
            Orders.push(backend.drivers.byId(o.driverId), 1005, "乘客已支付" + money(t.fare) + "元", info(o));
        }
    }

    /** The platform changes the order's state (customer service, another device): 10013 to its driver. */
    public void changeState(Orders.Order o, int state) {
        synchronized (backend.orders) {
            tripOf(o).state = state;
            Orders.push(backend.drivers.byId(o.driverId), 10013, "订单状态已变更", info(o));
        }
    }

    /** The online mode the driver last chose ("1" normal), or null. */
    public String onlineMode(Drivers.Driver d) {
        synchronized (backend.orders) {
            return onlineMode.get(d.id);
        }
    }

    private Drivers.Driver driver(Request r) {
        return backend.drivers.byToken(Drivers.token(r));
    }

    private Orders.Order order(Drivers.Driver d, String num) {
        Orders.Order o = backend.orders.byNum(num);
        return d == null || o == null || !d.id.equals(o.driverId) ? null : o;
    }

    private static JsonObject unknown() {
        return Backend.error(Backend.NOT_FOUND, "订单不存在");
    }

    JsonObject step(Drivers.Driver d, Request r) {
        Orders.Order o = order(d, r.get("order_num"));
        if (o == null) {
            return unknown();
        }
        Trip t = trip(o);
        String step = r.get("update_state");
        for (String[] s : STEPS) {
            if (!s[0].equals(step)) {
                continue;
            }
            if (t.state != Integer.parseInt(s[1]) && !(t.state == 9 && "arrive_end".equals(step))) {
                return Backend.error(STATE_CHANGED, "订单状态已变更");
            }
            t.state = Integer.parseInt(s[2]);
            long now = System.currentTimeMillis();
            if ("arrive_start".equals(step)) {
                t.arrivedAt = now;
            } else if ("going_to_end".equals(step)) {
                t.servedFrom = now;
                t.from = new double[] {Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude"))};
            } else if ("arrive_end".equals(step)) {
                t.servedTo = now;
                t.metres = travelled(d, t, new Lbs.Point(Double.parseDouble(r.get("longitude")), Double.parseDouble(r.get("latitude")),
                        r.value("location_time") == null ? now : Long.parseLong(r.get("location_time"))))
                        + (r.value("distance") == null ? 0 : Double.parseDouble(r.get("distance")));
                t.fare = fare(t.metres, t.servedTo - t.servedFrom);
                return Backend.ok(info(o));
            } else if ("confirm_offline_pay".equals(step)) {
                t.payType = r.get("pay_type");
                backend.orders.finish(o, round(t.fare));
                return Backend.ok(info(o));
            }
            return Backend.ok(info(o));
        }
        return Backend.error(Backend.BAD_REQUEST, "unknown update_state: " + step);
    }

    private static double fare(double metres, long servedMillis) {
        return START_PRICE + PER_KM * metres / 1000 + PER_MINUTE * (servedMillis / 60000);
    }

    /**
     * Metres from where serving began through the points uploaded while serving and the end
     * position the app sent (null while the trip runs), in the order they were taken.
     */
    private double travelled(Drivers.Driver d, Trip t, Lbs.Point end) {
        double metres = 0;
        double[] last = t.from;
        List<Lbs.Point> points = backend.lbs.points(d);
        if (end != null) {
            points.add(end);
        }
        Collections.sort(points, new Comparator<Lbs.Point>() {
            @Override
            public int compare(Lbs.Point a, Lbs.Point b) {
                return Long.compare(a.time, b.time);
            }
        });
        for (Lbs.Point p : points) {
            if (p.time < t.servedFrom || end != null && p.time > t.servedTo) {
                continue;
            }
            if (last != null) {
                metres += distance(last[0], last[1], p.latitude, p.longitude);
            }
            last = new double[] {p.latitude, p.longitude};
        }
        return metres;
    }

    JsonObject cancel(Orders.Order o) {
        if (o == null) {
            return unknown();
        }
        Trip t = trip(o);
        if (t.state != 5 && t.state != 7 && t.state != 8) {
            return Backend.error(STATE_CHANGED, "订单状态已变更");
        }
        t.state = 0;
        backend.orders.cancel(o, "司机取消");
        return Backend.ok(new JsonObject());
    }

    JsonObject comment(Orders.Order o, String score) {
        if (o == null) {
            return unknown();
        }
        Trip t = trip(o);
        if (t.state != 2 && t.state != 3 && t.state != 4) {
            return Backend.error(STATE_CHANGED, "订单未结束");
        }
        t.score = score;
        JsonObject result = new JsonObject();
        result.addProperty("request_id", "C" + o.id);
        return Backend.ok(result);
    }

    /**
     * A street passenger: a new order of the driver, paid offline, the passenger already at the car.
     * One who scanned the car's code (the street-hail screen) gives no phone (create mode 20); one
     * added by phone (30) needs a mobile number and counts against {@link #STREET_PER_DAY}.
     */
    JsonObject create(Drivers.Driver d, Request r) {
        boolean scanned = r.value("passenger_phone") == null;
        if (!scanned && !r.get("passenger_phone").matches("1\\d{10}")) {
            return Backend.error(Backend.BAD_REQUEST, "请输入正确的手机号");
        }
        if (!scanned && streetLeft(d) == 0) {
            return Backend.error(Backend.BAD_REQUEST, "今日次数已用完");
        }
        Orders.Order o = backend.orders.place(d, "1", r.get("start_addr"), r.get("end_addr"));
        Trip t = new Trip();
        t.state = 8;
        t.createMode = scanned ? 20 : 30;
        t.startPoint = r.get("start_point");
        t.endPoint = r.get("end_point");
        t.endPoiId = r.get("end_poi_id");
        t.passengerPhone = o.passengerPhone = r.get("passenger_phone");
        t.arrivedAt = System.currentTimeMillis();
        trips.put(o.id, t);
        return Backend.ok(sendedOrder(o, t));
    }

    private int streetLeft(Drivers.Driver d) {
        int used = 0;
        for (Map.Entry<Integer, Trip> e : trips.entrySet()) {
            Orders.Order o = backend.orders.byNum("N" + e.getKey());
            used += e.getValue().createMode == 30 && d.id.equals(o.driverId) && o.createdAt >= today() ? 1 : 0;
        }
        return Math.max(0, STREET_PER_DAY - used);
    }

    private boolean serving(Drivers.Driver d) {
        for (Orders.Order o : backend.orders.open(d)) {
            if (trip(o).state == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * UploadPointResult's order_list: each order the driver serves (state 1) with the distance,
     * minutes and fare so far, computed as at the end from the points uploaded up to now.
     */
    JsonArray running(Drivers.Driver d) {
        synchronized (backend.orders) {
            JsonArray list = new JsonArray();
            for (Orders.Order o : backend.orders.open(d)) {
                Trip t = tripOf(o);
                if (t.state != 1) {
                    continue;
                }
                double metres = travelled(d, t, null);
                long served = System.currentTimeMillis() - t.servedFrom;
                double fare = fare(metres, served);
                JsonObject item = new JsonObject();
                item.addProperty("order_type", o.type);
                item.addProperty("order_num", "N" + o.id);
                item.addProperty("distance", String.format("%.1f", metres / 1000));
                item.addProperty("time", served / 60000);
                item.addProperty("amount", money(fare));
                item.add("order_bill", bill(metres, served / 60000, fare));
                list.add(item);
            }
            return list;
        }
    }

    /** FullOrderInfo: the order's state, bill, SendedOrder fields and pay method. */
    public JsonObject info(Orders.Order o) {
        Trip t = trip(o);
        JsonObject bill = bill(t.metres, t.servedTo == 0 ? 0 : (t.servedTo - t.servedFrom) / 60000, t.fare);
        JsonObject pay = new JsonObject();
        pay.addProperty("pay_method", t.payMethod);
        JsonObject full = new JsonObject();
        full.addProperty("order_state", t.state);
        full.add("bill_info", bill);
        full.add("order_info", sendedOrder(o, t));
        full.add("pay_config", pay);
        return full;
    }

    /** OrderBill: the fare of the metres and minutes served, in its parts. */
    private static JsonObject bill(double metres, long minutes, double fare) {
        JsonObject bill = new JsonObject();
        bill.addProperty("start_amount", money(fare == 0 ? 0 : START_PRICE));
        bill.addProperty("mileage_amount", money(PER_KM * metres / 1000));
        bill.addProperty("times_amount", money(PER_MINUTE * minutes));
        bill.addProperty("sub_total", money(fare));
        bill.addProperty("low_speed_amount", money(0));
        bill.addProperty("long_distance_amount", money(0));
        bill.addProperty("peak_hour_amount", money(0));
        bill.addProperty("start_price_zh", "");
        bill.addProperty("charge_long_distance_zh", "");
        bill.addProperty("dynamic_discount_rate", 1);
        bill.addProperty("coupon_amount", money(0));
        bill.addProperty("order_amount", money(fare));
        return bill;
    }

    /** SendedOrder. */
    private static JsonObject sendedOrder(Orders.Order o, Trip t) {
        JsonObject info = new JsonObject();
        info.addProperty("order_id", String.valueOf(o.id));
        info.addProperty("order_num", "N" + o.id);
        info.addProperty("order_type", o.type);
        info.addProperty("driver_id", o.driverId);
        info.addProperty("order_state", t.state);
        info.addProperty("start_address", o.start);
        info.addProperty("end_address", o.end);
        info.addProperty("start_point", t.startPoint);
        info.addProperty("end_point", t.endPoint);
        info.addProperty("end_poi_id", t.endPoiId);
        info.addProperty("passenger_phone", t.passengerPhone);
        info.addProperty("real_passenger_phone", t.passengerPhone);
        info.addProperty("pay_method", t.payMethod);
        info.addProperty("pay_type_zh", "10".equals(t.payType) ? "现金支付" : "11".equals(t.payType) ? "支付宝支付" : "12".equals(t.payType) ? "微信支付" : "");
        info.addProperty("create_order_mode", t.createMode);
        info.addProperty("wait_time", String.valueOf(t.arrivedAt == 0 ? 0 : (System.currentTimeMillis() - t.arrivedAt) / 1000));
        double pre = t.startPoint.isEmpty() || t.endPoint.isEmpty() ? 0 : distance(lngLat(t.startPoint)[1], lngLat(t.startPoint)[0], lngLat(t.endPoint)[1], lngLat(t.endPoint)[0]);
        info.addProperty("pre_distance", String.format("%.1f", pre / 1000));
        info.addProperty("pre_time", String.valueOf(Math.round(pre / 1000 / KM_PER_MINUTE)));
        info.addProperty("pre_price", money(START_PRICE + PER_KM * pre / 1000 + PER_MINUTE * Math.round(pre / 1000 / KM_PER_MINUTE)));
        info.addProperty("fact_distance", String.format("%.1f", t.metres / 1000));
        info.addProperty("fact_time", String.valueOf(t.servedTo == 0 ? 0 : (t.servedTo - t.servedFrom) / 60000));
        info.addProperty("comment_score", t.score);
        info.addProperty("create_time", String.valueOf(o.createdAt / 1000));
        info.addProperty("appointment_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(o.appointmentAt)));
        return info;
    }

    private static JsonObject state(int state) {
        JsonObject o = new JsonObject();
        o.addProperty("order_state", state);
        return o;
    }

    /** The passenger's place: "[lng,lat]" of the first place named so, or "" when none is (or no name). */
    private static String point(String name) {
        List<PlaceData.Place> found = PlaceData.search(name, null);
        return found.isEmpty() || name.isEmpty() ? "" : "[" + found.get(0).longitude + "," + found.get(0).latitude + "]";
    }

    static double[] lngLat(String point) {
        String[] p = point.replaceAll("[\\[\\]\"]", "").split(",");
        return new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    private static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    private static long today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
