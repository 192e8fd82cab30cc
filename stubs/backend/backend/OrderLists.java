// In-process replacement of the app's server, for the start and the tests: the driver's order lists (my trips, reservations), deleting and the cancel reason.
package backend;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the orders of {@link Orders} as the driver sees them: unfinished (queryState 0) or
 * ended, paid and cancelled (queryState 1), newest first, a page at a time; the open reservations
 * (queryType "appointment"). A driver may hide finished and cancelled orders from the list
 * (driver.order.deleteOrder). An order's state is its trip's ({@link Trips}), "0" once cancelled
 * and "4" once finished.
 */
public class OrderLists {

    private final Backend backend;
    private final Set<Integer> deleted = new HashSet<Integer>();

    OrderLists(final Backend backend) {
        this.backend = backend;
        backend.driverMethod("driver.order.ordersList", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return list(d, r.get("page"), r.get("pageNum"), r.get("queryState"), r.get("queryType"));
            }
        });
        backend.driverMethod("driver.order.deleteOrder", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return delete(d, r.get("order_num"));
            }
        });
        backend.driverMethod("driver.order.getCancelOrder", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return cancelInfo(d, r.get("order_num"));
            }
        });
    }

    /** Whether the driver hid the order from the list. */
    public synchronized boolean deleted(Orders.Order o) {
        return deleted.contains(o.id);
    }

    String state(Orders.Order o) {
        return o.cancelledAt != null ? "0" : o.finishedAt != null ? "4" : String.valueOf(backend.trips.trip(o).state);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private Orders.Order find(Drivers.Driver d, String orderNum) {
        for (Orders.Order o : backend.orders.all(d)) {
            if (("N" + o.id).equals(orderNum)) {
                return o;
            }
        }
        return null;
    }

    /** Straight-line metres between the places named by the order's start and end; 0 when either is not a known place. */
    static int distance(Orders.Order o) {
        List<PlaceData.Place> from = PlaceData.search(o.start, "");
        List<PlaceData.Place> to = PlaceData.search(o.end, "");
        if (from.isEmpty() || to.isEmpty()) {
            return 0;
        }
        return (int) AMapUtils.calculateLineDistance(new LatLng(from.get(0).latitude, from.get(0).longitude), new LatLng(to.get(0).latitude, to.get(0).longitude));
    }

    /** OrderOrFinishInfo, or AppointmentEntity for queryType "appointment". page is 1-based, pageNum its size. */
    synchronized JsonObject list(Drivers.Driver d, String page, String pageNum, String queryState, String queryType) {
        boolean appointment = "appointment".equals(queryType);
        List<Orders.Order> all = backend.orders.all(d);
        Collections.reverse(all);
        List<Orders.Order> chosen = new ArrayList<Orders.Order>();
        for (Orders.Order o : all) {
            boolean running = !state(o).matches("[024]");
            if (appointment ? running && "2".equals(o.type) : !deleted.contains(o.id) && running == "0".equals(queryState)) {
                chosen.add(o);
            }
        }
        int size = Integer.parseInt(pageNum);
        int from = Math.min(chosen.size(), (Integer.parseInt(page) - 1) * size);
        JsonArray list = new JsonArray();
        for (Orders.Order o : chosen.subList(from, Math.min(chosen.size(), from + size))) {
            JsonObject item = new JsonObject();
            item.addProperty("order_num", "N" + o.id);
            item.addProperty("order_type", o.type);
            item.addProperty("create_time", time(o.createdAt));
            item.addProperty("passenger_phone", o.passengerPhone);
            item.addProperty("start_address", o.start);
            item.addProperty("end_address", o.end);
            if (appointment) {
                item.addProperty("appointment_time", time(o.appointmentAt));
                item.addProperty("real_passenger_phone", o.passengerPhone);
                item.addProperty("pre_distance", String.valueOf(distance(o)));
            } else {
                String state = state(o);
                item.addProperty("order_state", state);
                item.addProperty("order_state_zh", "0".equals(state) ? "已取消" : "4".equals(state) ? "已完成" : "2".equals(state) ? "待支付" : "进行中");
                item.addProperty("fact_price", String.format("%.2f", o.amount));
                item.addProperty("query_state", state.matches("[024]") ? "1" : "0");
                item.addProperty("pay_method", backend.trips.trip(o).payMethod);
            }
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return Backend.ok(result);
    }

    /** Only finished and cancelled orders can be hidden. */
    synchronized JsonObject delete(Drivers.Driver d, String orderNum) {
        Orders.Order o = find(d, orderNum);
        if (o == null || !state(o).matches("[04]")) {
            return Backend.error(Backend.NOT_FOUND, "该订单不可删除");
        }
        deleted.add(o.id);
        return Backend.ok(new JsonObject());
    }

    /** CancelOrderInfoFull of a cancelled order. */
    synchronized JsonObject cancelInfo(Drivers.Driver d, String orderNum) {
        Orders.Order o = find(d, orderNum);
        if (o == null || o.cancelledAt == null) {
            return Backend.error(Backend.NOT_FOUND, "订单未取消");
        }
        JsonObject cancel = new JsonObject();
        cancel.addProperty("cancel_time", time(o.cancelledAt));
        cancel.addProperty("cancel_step", o.cancelStep);
        JsonObject result = new JsonObject();
        result.add("order_info", sended(o));
        result.add("cancel_info", cancel);
        return Backend.ok(result);
    }

    /** SendedOrder fields of the order. */
    JsonObject sended(Orders.Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("order_id", String.valueOf(o.id));
        info.addProperty("order_num", "N" + o.id);
        info.addProperty("order_type", o.type);
        info.addProperty("order_state", Integer.parseInt(state(o)));
        info.addProperty("driver_id", o.driverId);
        info.addProperty("start_address", o.start);
        info.addProperty("end_address", o.end);
        info.addProperty("create_time", time(o.createdAt));
        info.addProperty("appointment_time", time(o.appointmentAt));
        info.addProperty("passenger_phone", o.passengerPhone);
        info.addProperty("real_passenger_phone", o.passengerPhone);
        return info;
    }
}
