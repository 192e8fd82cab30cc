// In-process replacement of the app's server, for the start and the tests: the orders given to drivers (open and finished), and their dispatch by IM push.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStandInServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Orders a run or a test gives to a driver ({@link #place}, as a passenger's app would) and
 * finishes ({@link #finish}). Order types are the app's order_type values: "1" real-time,
 * "2" reservation. A passenger's order {@link #dispatch}ed to an online driver is pushed to the
 * driver's IM account (2001 reservation, 10012 real-time) and is the driver's once accepted
 * (driver.order.receive); refusing releases it, the passenger may {@link #cancel} it.
 */
public class Orders {

    /** The receive answer when another driver took the order first. */
    public static final int TAKEN = 4030;
    /** The receive answer when the passenger cancelled the order. */
    public static final int CANCELLED = 4031;
    /** Sender account of the pushes. */
    static final String PUSH_ACCOUNT = "system";

    public static class Order {
        public final int id;
        /** The driver whose order it is; null while only offered. */
        public String driverId;
        /** The driver it was pushed to, while that driver has not refused it. */
        public Drivers.Driver offeredTo;
        /** Pickup and destination, "longitude,latitude". */
        public String startPoint = "[106.5516,29.5630]";
        public String endPoint = "[106.6000,29.6000]";
        /** "online" (paid to the platform) or "offline". */
        public String payMethod = "online";
        public final String type;
        public final String start;
        public final String end;
        public final long createdAt = System.currentTimeMillis();
        public Long finishedAt;
        public double amount;
        /** When a reservation ("2") starts (ms); the creation time unless a run sets it. */
        public long appointmentAt = createdAt;
        public String passengerPhone = "";
        public Long cancelledAt;
        public String cancelStep;

        Order(int id, String driverId, String type, String start, String end) {
            this.id = id;
            this.driverId = driverId;
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    private final Backend backend;
    private final List<Order> orders = new ArrayList<Order>();

    Orders(Backend backend) {
        this.backend = backend;
        backend.driverMethod("driver.order.getUnFinishOrder", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return unfinished(d, r.get("page"), r.get("pageNum"));
            }
        });
        backend.driverMethod("driver.order.receive", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return receive(d, r.get("order_num"));
            }
        });
        backend.driverMethod("driver.order.refused", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return refuse(d, r.get("order_num"));
            }
        });
        backend.methods.put("driver.common.timestamp", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                JsonObject result = new JsonObject();
                result.addProperty("success", 1);
                result.addProperty("timestamp", System.currentTimeMillis() / 1000);
                return Backend.ok(result);
            }
        });
    }

    /**
     * A passenger's order offered to the driver: stored without a driver and, when the driver is
     * online, pushed to the driver's IM account. A reservation is for an hour from now.
     */
    public synchronized Order dispatch(Drivers.Driver d, String type, String start, String end) {
        Order o = new Order(orders.size() + 1, null, type, start, end);
        if ("2".equals(type)) {
            o.appointmentAt = o.createdAt + 3600 * 1000L;
        }
        orders.add(o);
        if (backend.lbs.isOnline(d)) {
            o.offeredTo = d;
            push(d, "2".equals(type) ? 2001 : 10012, ("2".equals(type) ? "预约 " : "实时 ") + start + "到" + end, attache(o));
        }
        return o;
    }

    /** The passenger cancels: the driver it was offered or given to gets 2002 (reservation) or 1001. */
    public synchronized void cancel(Order o) {
        cancel(o, "乘客取消");
        Drivers.Driver d = o.offeredTo;
        if (d != null && (o.driverId == null || d.id.equals(o.driverId))) {
            push(d, "2".equals(o.type) ? 2002 : 1001, "乘客取消了订单", attache(o));
        }
    }

    /** Sends {"type":..,"content":..,"attache":..} to the driver's IM account, as the server's IM push. */
    public static void push(Drivers.Driver d, int type, String content, JsonObject attache) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.add("attache", attache);
        message.addProperty("time", System.currentTimeMillis() / 1000);
        message.addProperty("_id", String.valueOf(System.nanoTime()));
        NimStandInServer.deliverText(d.imId, PUSH_ACCOUNT, message.toString());
    }

    /** The pushed attache: the AppointmentOrderEntity fields for a reservation, the order's FullOrderInfo otherwise. */
    private JsonObject attache(Order o) {
        JsonObject info = info(o);
        if ("2".equals(o.type)) {
            info.addProperty("pushTime", System.currentTimeMillis() / 1000);
            return info;
        }
        return backend.trips.info(o);
    }

    /** ReceivedOrderInfo: the order becomes the driver's unless taken or cancelled. */
    public synchronized JsonObject receive(Drivers.Driver d, String orderNum) {
        Order o = byNum(orderNum);
        if (o == null) {
            return Backend.error(Backend.NOT_FOUND, "订单不存在");
        }
        if (o.cancelledAt != null) {
            return Backend.error(CANCELLED, "订单已取消");
        }
        if (o.driverId != null && !d.id.equals(o.driverId)) {
            return Backend.error(TAKEN, "订单已被其他司机接走");
        }
        o.driverId = d.id;
        return Backend.ok(info(o));
    }

    /** The driver refuses the offer; the order stays without a driver. */
    synchronized JsonObject refuse(Drivers.Driver d, String orderNum) {
        Order o = byNum(orderNum);
        if (o == null) {
            return Backend.error(Backend.NOT_FOUND, "订单不存在");
        }
        if (o.offeredTo == d && o.driverId == null) {
            o.offeredTo = null;
        }
        return Backend.ok(new JsonObject());
    }

    public synchronized Order place(Drivers.Driver d, String type, String start, String end) {
        Order o = new Order(orders.size() + 1, d.id, type, start, end);
        orders.add(o);
        return o;
    }

    /** Ends the order with the fare the passenger paid. */
    public synchronized void finish(Order o, double amount) {
        o.amount = amount;
        o.finishedAt = System.currentTimeMillis();
    }

    /** Cancels the order at the given step of the trip (text shown to the driver). */
    public synchronized void cancel(Order o, String step) {
        o.cancelledAt = System.currentTimeMillis();
        o.cancelStep = step;
    }

    /** The driver's orders, oldest first. */
    public synchronized List<Order> all(Drivers.Driver d) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (d.id.equals(o.driverId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The order with the given order_num ("N" and its id), or null. */
    public synchronized Order byNum(String num) {
        for (Order o : orders) {
            if (("N" + o.id).equals(num)) {
                return o;
            }
        }
        return null;
    }

    /** The driver's orders not finished or cancelled yet, oldest first. */
    public synchronized List<Order> open(Drivers.Driver d) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (d.id.equals(o.driverId) && o.finishedAt == null && o.cancelledAt == null) {
                list.add(o);
            }
        }
        return list;
    }

    /** The driver's orders finished since the given time (ms). */
    public synchronized List<Order> finishedSince(Drivers.Driver d, long since) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (d.id.equals(o.driverId) && o.finishedAt != null && o.finishedAt >= since) {
                list.add(o);
            }
        }
        return list;
    }

    /** DayOrderInfo: one page (from 1) of the open orders. */
    synchronized JsonObject unfinished(Drivers.Driver d, String page, String pageNum) {
        List<Order> open = open(d);
        int size = Integer.parseInt(pageNum);
        int from = Math.min(open.size(), (Integer.parseInt(page) - 1) * size);
        JsonObject result = new JsonObject();
        result.add("list", list(open.subList(from, Math.min(open.size(), from + size))));
        return Backend.ok(result);
    }

    /** FullOrderInfo items, each with its trip's state, bill and SendedOrder fields. */
    JsonArray list(List<Order> orders) {
        JsonArray list = new JsonArray();
        for (Order o : orders) {
            list.add(backend.trips.info(o));
        }
        return list;
    }

    /** The SendedOrder fields of an order (AppointmentOrderEntity shares them). */
    static JsonObject info(Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("order_id", String.valueOf(o.id));
        info.addProperty("order_num", "N" + o.id);
        info.addProperty("order_type", o.type);
        info.addProperty("driver_id", o.driverId);
        info.addProperty("start_address", o.start);
        info.addProperty("end_address", o.end);
        info.addProperty("start_point", o.startPoint);
        info.addProperty("end_point", o.endPoint);
        // Straight-line distance; 30 km/h and 2.5 yuan a km.
        double km = km(o.startPoint, o.endPoint);
        info.addProperty("pre_distance", String.format("%.1f", km));
        info.addProperty("pre_time", String.valueOf(Math.round(km * 2)));
        info.addProperty("pre_price", String.format("%.2f", km * 2.5));
        info.addProperty("pay_method", o.payMethod);
        info.addProperty("create_time", String.valueOf(o.createdAt / 1000));
        info.addProperty("appointment_time", "2".equals(o.type)
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.appointmentAt)) : String.valueOf(o.createdAt / 1000));
        return info;
    }

    private static double km(String from, String to) {
        double[] a = Trips.lngLat(from);
        double[] b = Trips.lngLat(to);
        return Trips.distance(a[1], a[0], b[1], b[0]) / 1000;
    }
}
