// In-process replacement of the app's server, for the start and the tests: going online and offline, the uploaded track points and the home dashboard.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each driver's online state and online periods, and the track points the app uploads while the
 * driver is online. The dashboard (driver.user.getUserByQuery) is computed from these, the
 * driver's orders, messages and the message-list ads.
 */
public class Lbs {

    public static class Point {
        public final double longitude;
        public final double latitude;
        public final long time;

        Point(double longitude, double latitude, long time) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.time = time;
        }
    }

    private final Backend backend;
    /** Driver id to the start of the current online period (ms). */
    private final Map<String, Long> onlineSince = new HashMap<String, Long>();
    /** Driver id to its ended online periods, {start, end} in ms. */
    private final Map<String, List<long[]>> periods = new HashMap<String, List<long[]>>();
    private final Map<String, List<Point>> points = new HashMap<String, List<Point>>();

    Lbs(final Backend backend) {
        this.backend = backend;
        backend.driverMethod("driver.lbs.online", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return online(d);
            }
        });
        backend.driverMethod("driver.lbs.offline", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return offline(d);
            }
        });
        backend.driverMethod("driver.lbs.updatepoint", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                JsonObject answer = updatePoint(d, r.get("points"));
                if (answer.has("result") && isOnline(d)) {
                    answer.getAsJsonObject("result").add("order_list", backend.trips.running(d));
                }
                return answer;
            }
        });
        backend.driverMethod("driver.user.getUserByQuery", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return dailyInfo(d);
            }
        });
    }

    public synchronized boolean isOnline(Drivers.Driver d) {
        return onlineSince.containsKey(d.id);
    }

    /** The points the driver uploaded, in the order they came. */
    public synchronized List<Point> points(Drivers.Driver d) {
        List<Point> list = points.get(d.id);
        return list == null ? new ArrayList<Point>() : new ArrayList<Point>(list);
    }

    /** The driver's online periods, {start, end} in ms, the current one (up to now) last. */
    public synchronized List<long[]> periods(Drivers.Driver d) {
        List<long[]> all = new ArrayList<long[]>();
        if (periods.containsKey(d.id)) {
            all.addAll(periods.get(d.id));
        }
        if (onlineSince.containsKey(d.id)) {
            all.add(new long[] {onlineSince.get(d.id), System.currentTimeMillis()});
        }
        return all;
    }

    /** Time online since midnight (ms), the current period included. */
    public synchronized long onlineToday(Drivers.Driver d) {
        long midnight = midnight();
        long total = 0;
        for (long[] p : periods(d)) {
            total += Math.max(0, p[1] - Math.max(p[0], midnight));
        }
        return total;
    }

    /** Going online again while online keeps the period that runs. The answer is NewDriverInfo. */
    public synchronized JsonObject online(Drivers.Driver d) {
        if (!onlineSince.containsKey(d.id)) {
            onlineSince.put(d.id, System.currentTimeMillis());
        }
        JsonObject result = new JsonObject();
        result.addProperty("number_plate", d.plate);
        return Backend.ok(result);
    }

    synchronized JsonObject offline(Drivers.Driver d) {
        Long since = onlineSince.remove(d.id);
        if (since != null) {
            if (!periods.containsKey(d.id)) {
                periods.put(d.id, new ArrayList<long[]>());
            }
            periods.get(d.id).add(new long[] {since, System.currentTimeMillis()});
        }
        return Backend.ok(new JsonObject());
    }

    /**
     * points is the JSON list of the app's points: longitude, latitude, bearing, fix time (ms),
     * adCode, speed, altitude. Only an online driver's points are kept; an offline driver's are
     * answered and dropped. The answer is
     * UploadPointResult; the handler adds the orders the driver serves (Trips, outside this lock).
     */
    synchronized JsonObject updatePoint(Drivers.Driver d, String json) {
        if (json == null) {
            return Backend.error(Backend.BAD_REQUEST, "points missing");
        }
        JsonObject result = new JsonObject();
        result.add("order_list", new JsonArray());
        if (!isOnline(d)) {
            return Backend.ok(result);
        }
        if (!points.containsKey(d.id)) {
            points.put(d.id, new ArrayList<Point>());
        }
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonArray p = e.getAsJsonArray();
            points.get(d.id).add(new Point(p.get(0).getAsDouble(), p.get(1).getAsDouble(), p.get(3).getAsLong()));
        }
        return Backend.ok(result);
    }

    /**
     * DriverDailyInfo: today's figures in user_info (online time as "H小时M分钟", income and
     * count of the orders finished today, the car code's address), the open orders, the newest
     * message and the message-list ads the driver has not closed.
     */
    JsonObject dailyInfo(Drivers.Driver d) {
        long minutes = onlineToday(d) / 60000;
        double income = 0;
        List<Orders.Order> finished = backend.orders.finishedSince(d, midnight());
        for (Orders.Order o : finished) {
            income += o.amount;
        }
        JsonObject user = new JsonObject();
        user.addProperty("driver_surname", d.surname);
        user.addProperty("driver_name", d.name);
        user.addProperty("number_plate", d.plate);
        user.addProperty("driver_server_score", d.score);
        user.addProperty("onlineState", isOnline(d) ? 1 : 0);
        user.addProperty("qr_code_url", backend.url() + "car?driver_id=" + d.id);
        user.addProperty("todayOrderTimes", minutes / 60 + "小时" + minutes % 60 + "分钟");
        user.addProperty("todayOrderAmount", String.format("%.2f", income));
        user.addProperty("todayOrderCount", String.valueOf(finished.size()));
        List<Orders.Order> open = backend.orders.open(d);
        int appointments = 0;
        for (Orders.Order o : open) {
            appointments += "2".equals(o.type) ? 1 : 0;
        }
        JsonObject unfinished = new JsonObject();
        unfinished.add("list", backend.orders.list(open));
        JsonArray lastMsg = new JsonArray();
        Messages.Msg m = backend.messages.latest(d);
        if (m != null) {
            lastMsg.add(Messages.json(m));
        }
        JsonArray ads = new JsonArray();
        List<Ads.PlacedAd> placed = backend.ads.placed();
        for (int i = placed.size() - 1; i >= 0; i--) {
            Ads.PlacedAd ad = placed.get(i);
            if (Ads.MESSAGE.equals(ad.type) && !backend.ads.closed(d.id, ad.id)) {
                ads.add(Ads.item(ad));
            }
        }
        JsonObject msgList = new JsonObject();
        msgList.add("last_msg", lastMsg);
        msgList.add("ad_msg", ads);
        JsonObject result = new JsonObject();
        result.add("user_info", user);
        result.add("un_finish_order", unfinished);
        result.add("msg_list", msgList);
        result.addProperty("appointment_num", appointments);
        return Backend.ok(result);
    }

    private static long midnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
