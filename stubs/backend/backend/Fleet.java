// In-process replacement of the app's server, for the start and the tests: the fleet car manager's REST paths (/v1/...).
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fleets (by their members' phones), their cars and the OBD devices (DIN) that can be bound to a
 * car, the cars' track points and driving events, accident and fault alarms, car and driver score
 * reports, and traffic violations. A run places them through the methods below; every answer is
 * computed from them in the app's CarManagerModel shape: {"status":200,"message":..,"data":..}.
 */
public class Fleet {

    public static final int OK = 200;
    /** The phone's fleet has no car yet: the app offers to add one. */
    public static final int NO_CAR = 500;
    /** The phone belongs to no fleet: the app closes the car manager. */
    public static final int NO_FLEET = 501;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    /** Rows per page of the paged lists. */
    public static final int PAGE = 10;

    public static class Car {
        public int no;
        public int fid;
        public String plate;
        public String din;
        public String driverNo;
        public String phone;
        public double lat;
        public double lng;
        /** 1 running, 0 parked. */
        public int state = 1;
        public String speed = "0";
        public String coolTemp = "90";
        public String rpm = "800";
        public String voltage = "12.6";
    }

    public static class Device {
        public String din;
        public int obdfirmNo;
        public int firmNo;
        public int dinNo;
        public double lat;
        public double lng;
        public boolean bound;
    }

    /** An accident (type 1) or a fault (type 2) of a car. */
    public static class Alarm {
        public int no;
        public int type;
        public Car car;
        public long time;
        public String note;
        public String details;
        public String suggest;
    }

    /** A track point (type 0) or a driving event (type 1 and up) of a car. */
    public static class Point {
        public Car car;
        public long time;
        public int type;
        public double lat;
        public double lng;
    }

    /** A score report of a car, or of a driver (driverNo set) driving a car. */
    public static class Report {
        public int id;
        public Car car;
        public int driverNo;
        public String driverName;
        public long time;
        public double score;
        public String rank;
        public String comment;
        public final List<Object[]> deductions = new ArrayList<Object[]>();

        /** A deduction of the report; faultNo is the fault record it came from (0 for none). */
        public Report deduct(String title, double points, int faultNo) {
            deductions.add(new Object[]{title, points, faultNo});
            return this;
        }
    }

    public static class Violation {
        public int id;
        public int fid;
        public String plate;
        public int driverNo;
        public String content;
        public boolean handled;
        public String handleContent = "";
    }

    private final Map<String, Integer> fleetOfPhone = new HashMap<String, Integer>();
    private final List<Car> cars = new ArrayList<Car>();
    private final Map<String, Device> devices = new HashMap<String, Device>();
    private final List<Alarm> alarms = new ArrayList<Alarm>();
    private final List<Point> points = new ArrayList<Point>();
    private final List<Report> reports = new ArrayList<Report>();
    private final List<Violation> violations = new ArrayList<Violation>();
    private int nextFid = 1;
    private int nextNo = 1;

    Fleet(Backend backend) {
        backend.pages.put("/v1/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request request) {
                JsonObject o = route(request.path.substring("/v1/".length()), request);
                return o == null ? null : new Backend.Page("application/json; charset=utf-8",
                        new GsonBuilder().disableHtmlEscaping().create().toJson(o).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    // ---- what a run places ----

    /** Makes the phone's owner a member of a new fleet; returns its fid. */
    public synchronized int join(String phone) {
        fleetOfPhone.put(phone, nextFid);
        return nextFid++;
    }

    public synchronized Car addCar(int fid, String plate, double lat, double lng) {
        Car car = new Car();
        car.no = nextNo++;
        car.fid = fid;
        car.plate = plate;
        car.lat = lat;
        car.lng = lng;
        cars.add(car);
        return car;
    }

    /** An OBD device not yet bound, reporting its position. */
    public synchronized Device addDevice(String din, double lat, double lng) {
        Device device = new Device();
        device.din = din;
        device.obdfirmNo = 3;
        device.firmNo = 7;
        device.dinNo = nextNo++;
        device.lat = lat;
        device.lng = lng;
        devices.put(din, device);
        return device;
    }

    public synchronized Alarm alarm(Car car, int type, long time, String note, String details, String suggest) {
        Alarm alarm = new Alarm();
        alarm.no = nextNo++;
        alarm.type = type;
        alarm.car = car;
        alarm.time = time;
        alarm.note = note;
        alarm.details = details;
        alarm.suggest = suggest;
        alarms.add(alarm);
        return alarm;
    }

    public synchronized void point(Car car, long time, int type, double lat, double lng) {
        Point p = new Point();
        p.car = car;
        p.time = time;
        p.type = type;
        p.lat = lat;
        p.lng = lng;
        points.add(p);
    }

    /** A report of the car, or, with a driver's number and name, of that driver driving it. */
    public synchronized Report report(Car car, int driverNo, String driverName, long time, double score, String rank, String comment) {
        Report r = new Report();
        r.id = nextNo++;
        r.car = car;
        r.driverNo = driverNo;
        r.driverName = driverName;
        r.time = time;
        r.score = score;
        r.rank = rank;
        r.comment = comment;
        reports.add(r);
        return r;
    }

    public synchronized Violation violation(int fid, String plate, int driverNo, String content) {
        Violation v = new Violation();
        v.id = nextNo++;
        v.fid = fid;
        v.plate = plate;
        v.driverNo = driverNo;
        v.content = content;
        violations.add(v);
        return v;
    }

    public synchronized List<Car> cars(int fid) {
        List<Car> list = new ArrayList<Car>();
        for (Car car : cars) {
            if (car.fid == fid) {
                list.add(car);
            }
        }
        return list;
    }

    public synchronized Violation violation(int id) {
        for (Violation v : violations) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    // ---- the paths ----

    private synchronized JsonObject route(String path, Request r) {
        int fid = number(r, "fid");
        if (path.equals("dashboard")) {
            return dashboard(r.get("phone"));
        } else if (path.equals("car")) {
            return ok(page(carList(fid), number(r, "page")));
        } else if (path.equals("car/info")) {
            Car car = car(number(r, "car_no"), fid);
            return car == null ? error(NOT_FOUND, "没有此车辆") : ok(one("car", carInfo(car)));
        } else if (path.equals("orbit")) {
            return orbit(car(number(r, "car_no"), fid), number(r, "stime"), number(r, "etime"));
        } else if (path.equals("fault") || path.equals("acc")) {
            return alarms(car(number(r, "car_no"), fid), path.equals("acc") ? 1 : 2);
        } else if (path.equals("fault/info") || path.equals("acc/info")) {
            return alarmInfo(number(r, "no"), fid, path.equals("acc/info") ? 1 : 2);
        } else if (path.equals("din-bind/check")) {
            return checkDin(r.get("din"));
        } else if (path.equals("din-bind")) {
            return bindDin(r, fid);
        } else if (path.equals("car-score/car-newest-info")) {
            return carReport(newest(car(number(r, "car_no"), fid), 0));
        } else if (path.equals("car-score/car-history-info")) {
            return carReport(report(number(r, "id"), fid));
        } else if (path.equals("car-score/car-history")) {
            return history(car(number(r, "car_no"), fid), 0, fid, number(r, "page"));
        } else if (path.equals("driver-score/driver-list")) {
            return driverList(fid);
        } else if (path.equals("driver-score/driver-newest-info")) {
            return driverReport(newest(car(number(r, "car_no"), fid), number(r, "driver_no")));
        } else if (path.equals("driver-score/driver-history-info")) {
            return driverReport(report(number(r, "id"), fid));
        } else if (path.equals("driver-score/driver-history")) {
            return history(null, number(r, "driver_no"), fid, number(r, "page"));
        } else if (path.equals("message")) {
            return violations(r, fid);
        } else if (path.startsWith("message/")) {
            Violation v = violation(number(r, "id"));
            if (v == null || v.fid != fid || v.driverNo != number(r, "driver_no")) {
                return error(NOT_FOUND, "没有此违章");
            }
            return violationAction(path.substring("message/".length()), v);
        }
        return null;
    }

    private JsonObject dashboard(String phone) {
        Integer fid = fleetOfPhone.get(phone);
        JsonObject data = new JsonObject();
        data.addProperty("fid", fid == null ? 0 : fid);
        if (fid == null) {
            return model(NO_FLEET, "您不是车队成员", data);
        }
        List<Car> own = cars(fid);
        if (own.isEmpty()) {
            return model(NO_CAR, "请先添加车机", data);
        }
        JsonArray gps = new JsonArray();
        for (Car car : own) {
            JsonObject g = new JsonObject();
            g.addProperty("car_no", car.no);
            g.addProperty("din", car.din);
            g.addProperty("car_state", car.state);
            g.addProperty("gps_heading", "0");
            g.addProperty("car_lincense", car.plate);
            g.addProperty("gps_latitude", String.valueOf(car.lat));
            g.addProperty("gps_longitude", String.valueOf(car.lng));
            g.addProperty("vehicle_speed", car.speed);
            gps.add(g);
        }
        data.add("gps", gps);
        Alarm last = null;
        for (Alarm a : alarms) {
            if (a.type == 1 && a.car.fid == fid && (last == null || a.time > last.time)) {
                last = a;
            }
        }
        if (last != null) {
            JsonObject acc = new JsonObject();
            acc.addProperty("no", last.no);
            acc.addProperty("car_lincense", last.car.plate);
            acc.addProperty("acc_msg", last.note);
            acc.addProperty("time", last.time);
            data.add("accident", acc);
        }
        return ok(data);
    }

    private JsonArray carList(int fid) {
        JsonArray list = new JsonArray();
        for (Car car : cars(fid)) {
            JsonObject o = new JsonObject();
            o.addProperty("car_no", car.no);
            o.addProperty("car_lincense", car.plate);
            o.addProperty("din", car.din);
            list.add(o);
        }
        return list;
    }

    private JsonObject carInfo(Car car) {
        JsonObject o = new JsonObject();
        o.addProperty("car_no", car.no);
        o.addProperty("car_lincense", car.plate);
        o.addProperty("gps_latitude", String.valueOf(car.lat));
        o.addProperty("gps_longitude", String.valueOf(car.lng));
        o.addProperty("cool_temp", car.coolTemp);
        o.addProperty("rpm", car.rpm);
        o.addProperty("voltage", car.voltage);
        o.addProperty("vehicle_speed", car.speed);
        JsonArray msgs = new JsonArray();
        for (Alarm a : byTime(alarmsOf(car, 0))) {
            JsonObject m = new JsonObject();
            m.addProperty("no", a.no);
            m.addProperty("type", a.type);
            m.addProperty("alarm_note", a.note);
            m.addProperty("time", a.time);
            msgs.add(m);
        }
        o.add("alarm_msg", msgs);
        return o;
    }

    /** The car's track between stime and etime (seconds): points in time order, driving events counted by type. */
    private JsonObject orbit(Car car, long stime, long etime) {
        if (car == null) {
            return error(NOT_FOUND, "没有此车辆");
        }
        if (etime < stime) {
            return error(BAD_REQUEST, "结束时间不能小于开始时间");
        }
        List<Point> in = new ArrayList<Point>();
        for (Point p : points) {
            if (p.car == car && p.time >= stime && p.time <= etime) {
                in.add(p);
            }
        }
        Collections.sort(in, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Long.compare(a.time, b.time);
            }
        });
        JsonArray orbit = new JsonArray();
        JsonArray driving = new JsonArray();
        Map<Integer, Integer> counts = new java.util.TreeMap<Integer, Integer>();
        for (Point p : in) {
            JsonObject o = new JsonObject();
            o.addProperty("car_no", car.no);
            o.addProperty("gps_latitude", p.lat);
            o.addProperty("gps_longitude", p.lng);
            o.addProperty("gps_speed", 0);
            if (p.type == 0) {
                orbit.add(o);
            } else {
                o.addProperty("type", p.type);
                o.addProperty("stop_time", String.valueOf(p.time));
                driving.add(o);
                counts.put(p.type, counts.containsKey(p.type) ? counts.get(p.type) + 1 : 1);
            }
        }
        JsonArray census = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("type", e.getKey());
            c.addProperty("count", e.getValue());
            census.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("car_lincense", car.plate);
        data.add("census", census);
        data.add("driving", driving);
        data.add("orbit", orbit);
        return ok(one("data", data));
    }

    private List<Alarm> alarmsOf(Car car, int type) {
        List<Alarm> list = new ArrayList<Alarm>();
        for (Alarm a : alarms) {
            if (a.car == car && (type == 0 || a.type == type)) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject alarms(Car car, int type) {
        if (car == null) {
            return error(NOT_FOUND, "没有此车辆");
        }
        JsonArray list = new JsonArray();
        for (Alarm a : byTime(alarmsOf(car, type))) {
            JsonObject o = new JsonObject();
            o.addProperty("no", a.no);
            o.addProperty("car_lincense", car.plate);
            o.addProperty(type == 1 ? "alarm_note" : "dtc_name", a.note);
            o.addProperty("time", a.time);
            list.add(o);
        }
        return ok(one("data", list));
    }

    private JsonObject alarmInfo(int no, int fid, int type) {
        for (Alarm a : alarms) {
            if (a.no == no && a.type == type && a.car.fid == fid) {
                JsonObject o = new JsonObject();
                o.addProperty("no", a.no);
                o.addProperty("car_no", a.car.no);
                o.addProperty("car_lincense", a.car.plate);
                o.addProperty("time", a.time);
                o.addProperty(type == 1 ? "title" : "dtc_name", a.note);
                o.addProperty(type == 1 ? "details" : "translation_chinese", a.details);
                o.addProperty(type == 1 ? "suggest" : "dtc_suggest", a.suggest);
                return ok(one(type == 1 ? "acc" : "fault", o));
            }
        }
        return error(NOT_FOUND, "没有此记录");
    }

    private JsonObject checkDin(String din) {
        Device d = din == null ? null : devices.get(din);
        if (d == null) {
            return error(NOT_FOUND, "车机不存在");
        }
        if (d.bound) {
            return error(BAD_REQUEST, "车机已绑定");
        }
        JsonObject o = new JsonObject();
        o.addProperty("obdfirm_no", d.obdfirmNo);
        o.addProperty("firm_no", d.firmNo);
        o.addProperty("din_no", d.dinNo);
        return model(OK, "车机可用", o);
    }

    /** Binds the checked device to a new car of the fleet, placed where the device reports. */
    private JsonObject bindDin(Request r, int fid) {
        Device d = devices.get(r.get("din"));
        if (d == null || d.bound || d.dinNo != number(r, "din_no") || !fleetOfPhone.containsValue(fid)) {
            return error(BAD_REQUEST, "请扫描正确的盒子二维码");
        }
        d.bound = true;
        Car car = addCar(fid, r.get("car_lincense"), d.lat, d.lng);
        car.din = d.din;
        car.driverNo = r.get("driver_no");
        car.phone = r.get("phone");
        return model(OK, "绑定成功", new JsonObject());
    }

    private Report newest(Car car, int driverNo) {
        Report best = null;
        for (Report rep : reports) {
            if (rep.car == car && rep.driverNo == driverNo && (best == null || rep.time > best.time)) {
                best = rep;
            }
        }
        return best;
    }

    private Report report(int id, int fid) {
        for (Report rep : reports) {
            if (rep.id == id && rep.car.fid == fid) {
                return rep;
            }
        }
        return null;
    }

    private JsonObject reportBody(Report rep, boolean driver) {
        JsonObject o = new JsonObject();
        o.addProperty("score", String.valueOf(rep.score));
        o.addProperty("rank", rep.rank);
        o.addProperty("comment", rep.comment);
        if (driver) {
            o.addProperty("check_time", rep.time);
        } else {
            o.addProperty("check_time", String.valueOf(rep.time));
        }
        if (driver) {
            o.addProperty("driver_name", rep.driverName);
        }
        JsonArray diacrisis = new JsonArray();
        for (Object[] d : rep.deductions) {
            JsonObject item = new JsonObject();
            item.addProperty("title", (String) d[0]);
            item.addProperty("total_score", "100");
            item.addProperty("score", String.valueOf(100 - (Double) d[1]));
            JsonArray subd = new JsonArray();
            JsonObject sub = new JsonObject();
            sub.addProperty("no", (Integer) d[2]);
            sub.addProperty("title", (String) d[0]);
            sub.addProperty("red_score", String.valueOf(d[1]));
            subd.add(sub);
            item.add("subd", subd);
            diacrisis.add(item);
        }
        o.add("diacrisis", diacrisis);
        return o;
    }

    private JsonObject carReport(Report rep) {
        return rep == null ? error(NOT_FOUND, "暂无评分") : ok(one("car", reportBody(rep, false)));
    }

    private JsonObject driverReport(Report rep) {
        return rep == null ? error(NOT_FOUND, "暂无评分") : ok(one("info", reportBody(rep, true)));
    }

    /** A car's reports (driverNo 0) or a driver's, newest first, each with its change from the one before. */
    private JsonObject history(Car car, int driverNo, int fid, int page) {
        List<Report> list = new ArrayList<Report>();
        for (Report rep : reports) {
            if (rep.car.fid == fid && rep.driverNo == driverNo && (car == null || rep.car == car)) {
                list.add(rep);
            }
        }
        Collections.sort(list, new Comparator<Report>() {
            @Override
            public int compare(Report a, Report b) {
                return Long.compare(b.time, a.time);
            }
        });
        JsonArray rows = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            Report rep = list.get(i);
            double diff = i + 1 < list.size() ? rep.score - list.get(i + 1).score : 0;
            JsonObject o = new JsonObject();
            o.addProperty("id", rep.id);
            o.addProperty("score", String.valueOf(rep.score));
            o.addProperty("diff", (diff > 0 ? "+" : "") + diff);
            o.addProperty("check_time", rep.time);
            rows.add(o);
        }
        return ok(one("data", page(rows, page)));
    }

    private JsonObject driverList(int fid) {
        Map<Integer, Report> latest = new java.util.LinkedHashMap<Integer, Report>();
        for (Report rep : reports) {
            if (rep.driverNo != 0 && rep.car.fid == fid && (!latest.containsKey(rep.driverNo) || rep.time > latest.get(rep.driverNo).time)) {
                latest.put(rep.driverNo, rep);
            }
        }
        JsonArray list = new JsonArray();
        for (Report rep : latest.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("driver_no", rep.driverNo);
            o.addProperty("car_no", rep.car.no);
            o.addProperty("driver_name", rep.driverName);
            o.addProperty("car_lincense", rep.car.plate);
            list.add(o);
        }
        return ok(one("data", list));
    }

    private JsonObject violations(Request r, int fid) {
        int driverNo = number(r, "driver_no");
        boolean handled = number(r, "is_handle") == 1;
        String plate = r.value("car_no");
        JsonArray rows = new JsonArray();
        for (Violation v : violations) {
            if (v.fid == fid && v.driverNo == driverNo && v.handled == handled && (plate == null || plate.equals(v.plate))) {
                rows.add(violationBody(v));
            }
        }
        JsonObject paged = page(rows, number(r, "page"));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("last_page", paged.get("last_page").getAsInt());
        data.add("list", paged.get("data"));
        return ok(data);
    }

    private JsonObject violationBody(Violation v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("content", v.content);
        o.addProperty("type", 1);
        o.addProperty("is_handle", v.handled ? 1 : 0);
        o.addProperty("driver_ids", String.valueOf(v.driverNo));
        o.addProperty("handle_content", v.handleContent);
        return o;
    }

    private JsonObject violationAction(String action, Violation v) {
        if (action.equals("info")) {
            return ok(violationBody(v));
        } else if (action.equals("handlemsg")) {
            if (v.handled) {
                return error(BAD_REQUEST, "违章已处理");
            }
            v.handled = true;
            v.handleContent = "已由驾驶员处理";
            int left = 0;
            for (Violation other : violations) {
                if (other.fid == v.fid && other.driverNo == v.driverNo && !other.handled) {
                    left++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", left);
            return ok(o);
        } else if (action.equals("delmsg")) {
            if (!v.handled) {
                return error(BAD_REQUEST, "未处理的违章不能删除");
            }
            violations.remove(v);
            return ok(new JsonObject());
        }
        return null;
    }

    // ---- helpers ----

    private Car car(int no, int fid) {
        for (Car car : cars) {
            if (car.no == no && car.fid == fid) {
                return car;
            }
        }
        return null;
    }

    private static List<Alarm> byTime(List<Alarm> list) {
        Collections.sort(list, new Comparator<Alarm>() {
            @Override
            public int compare(Alarm a, Alarm b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** Rows of the 1-based page, PAGE at a time, in the Laravel-style page the app parses. */
    private static JsonObject page(JsonArray rows, int page) {
        int p = Math.max(page, 1);
        JsonArray slice = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(rows.size(), p * PAGE); i++) {
            slice.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", p);
        o.addProperty("last_page", Math.max(1, (rows.size() + PAGE - 1) / PAGE));
        o.addProperty("per_page", PAGE);
        o.addProperty("total", rows.size());
        o.add("data", slice);
        return o;
    }

    private static int number(Request r, String name) {
        String v = r.value(name);
        try {
            return v == null ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject one(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return model(OK, "", data);
    }

    private static JsonObject error(int status, String message) {
        return model(status, message, null);
    }

    private static JsonObject model(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
