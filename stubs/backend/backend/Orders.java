// In-process replacement of the app's server, for the start and the tests: the orders given to drivers (open and finished).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders a run or a test gives to a driver ({@link #place}, as a passenger's app would) and
 * finishes ({@link #finish}). Order types are the app's order_type values: "1" real-time,
 * "2" reservation.
 */
public class Orders {

    public static class Order {
        public final int id;
        public final String driverId;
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
        backend.methods.put("driver.order.getUnFinishOrder", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return unfinished(Orders.this.backend.drivers.byToken(Drivers.token(r)), r.get("page"), r.get("pageNum"));
            }
        });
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
            if (o.driverId.equals(d.id)) {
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
            if (o.driverId.equals(d.id) && o.finishedAt == null && o.cancelledAt == null) {
                list.add(o);
            }
        }
        return list;
    }

    /** The driver's orders finished since the given time (ms). */
    public synchronized List<Order> finishedSince(Drivers.Driver d, long since) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.driverId.equals(d.id) && o.finishedAt != null && o.finishedAt >= since) {
                list.add(o);
            }
        }
        return list;
    }

    /** DayOrderInfo: one page (from 1) of the open orders. */
    synchronized JsonObject unfinished(Drivers.Driver d, String page, String pageNum) {
        if (d == null) {
            return Backend.error(Drivers.NOT_LOGGED_IN, "请重新登录");
        }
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
}
