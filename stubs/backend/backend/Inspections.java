// In-process replacement of the app's server, for the start and the tests: the monthly vehicle inspections.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inspection rounds (a month's window, placed by a run) and each driver's photos for a round. A
 * round the driver has not sent photos for is not started (2), open (3) or expired (4) by today's
 * date; sent photos wait for review (0) until a run reviews them: passed (1) or not passed (-1),
 * with the rejected photos marked. Photo slots by image_location: 1 front left, 2 front right,
 * 3 rear left, 4 rear right, 5 front row, 6 back row, 7 and 8 other parts.
 */
public class Inspections {

    /** Photos for a round that is not open, already sent, or missing a required one. */
    public static final int REFUSED = 4201;

    /** The request fields in image_location order. */
    static final String[] FIELDS = {"front_left", "front_right", "behind_left", "behind_right", "front_inside", "behind_inside", "other1", "other2"};
    static final String[] NAMES = {"车辆左前", "车辆右前", "车辆左后", "车辆右后", "前排", "后排", "其它部位1", "其它部位2"};

    public static class Round {
        public final String id;
        public final String name;
        public final LocalDate begin;
        public final LocalDate over;

        Round(String id, String name, LocalDate begin, LocalDate over) {
            this.id = id;
            this.name = name;
            this.begin = begin;
            this.over = over;
        }
    }

    public static class Check {
        public int status;
        /** URL per slot, "" when not sent. */
        public final String[] images = new String[8];
        public final int[] imageStatus = new int[8];
    }

    private final List<Round> rounds = new ArrayList<Round>();
    /** Driver id + "/" + round id to the photos sent. */
    private final Map<String, Check> checks = new HashMap<String, Check>();

    Inspections(Backend backend) {
        backend.driverMethod("driver.user.getMonthCheckList", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return list(d, Integer.parseInt(r.get("page")), Integer.parseInt(r.get("limit")));
            }
        });
        backend.driverMethod("driver.user.getMonthCheckImg", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return images(d, r.get("list_id"));
            }
        });
        backend.driverMethod("driver.user.addMonthCheckImg", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return submit(d, r, false);
            }
        });
        backend.driverMethod("driver.user.updateMonthCheckImg", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return submit(d, r, true);
            }
        });
    }

    /** Opens a round from begin to over ("yyyy-MM-dd", both included). */
    public synchronized Round addRound(String name, String begin, String over) {
        Round round = new Round(String.valueOf(rounds.size() + 1), name, LocalDate.parse(begin), LocalDate.parse(over));
        rounds.add(round);
        return round;
    }

    /** The photos the driver sent for the round, or null. */
    public synchronized Check check(Drivers.Driver d, Round round) {
        return checks.get(d.id + "/" + round.id);
    }

    /** Reviews the sent photos: passed, or not passed with the rejected slots (1 to 8). */
    public synchronized void review(Drivers.Driver d, Round round, int... rejected) {
        Check check = check(d, round);
        check.status = rejected.length == 0 ? 1 : -1;
        for (int location : rejected) {
            check.imageStatus[location - 1] = -1;
        }
    }

    private int status(Drivers.Driver d, Round round) {
        Check check = check(d, round);
        LocalDate today = LocalDate.now();
        if (check != null) {
            return check.status;
        }
        return today.isBefore(round.begin) ? 2 : today.isAfter(round.over) ? 4 : 3;
    }

    private Round round(String id) {
        for (Round round : rounds) {
            if (round.id.equals(id)) {
                return round;
            }
        }
        return null;
    }

    synchronized JsonObject list(Drivers.Driver d, int page, int limit) {
        JsonArray list = new JsonArray();
        for (int i = rounds.size() - 1 - (page - 1) * limit; i >= 0 && i > rounds.size() - 1 - page * limit; i--) {
            Round round = rounds.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", round.id);
            o.addProperty("name", round.name);
            o.addProperty("status", status(d, round));
            o.addProperty("begin_time", round.begin.toString());
            o.addProperty("over_time", round.over.toString());
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return Backend.ok(result);
    }

    synchronized JsonObject images(Drivers.Driver d, String roundId) {
        Round round = round(roundId);
        Check check = round == null ? null : check(d, round);
        if (check == null) {
            return Backend.error(Backend.NOT_FOUND, "没有月检照片");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < 8; i++) {
            if (!check.images[i].isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", NAMES[i]);
                o.addProperty("status", check.imageStatus[i]);
                o.addProperty("image", check.images[i]);
                o.addProperty("image_location", i + 1);
                list.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("list_status", check.status);
        result.add("list", list);
        return Backend.ok(result);
    }

    /** A first submission needs an open round and the six required photos; a resubmission a rejected check. */
    synchronized JsonObject submit(Drivers.Driver d, Request r, boolean again) {
        Round round = round(r.get("list_id"));
        if (round == null || status(d, round) != (again ? -1 : 3)) {
            return Backend.error(REFUSED, "当前月检不可提交");
        }
        Check check = again ? check(d, round) : new Check();
        for (int i = 0; i < 8; i++) {
            String url = r.get(FIELDS[i]) == null ? "" : r.get(FIELDS[i]);
            if (!again && i < 6 && url.isEmpty()) {
                return Backend.error(REFUSED, "请上传" + NAMES[i] + "照片");
            }
            if (!again || !url.isEmpty()) {
                check.images[i] = url;
                check.imageStatus[i] = 0;
            }
        }
        check.status = 0;
        checks.put(d.id + "/" + round.id, check);
        JsonObject result = new JsonObject();
        result.addProperty("result_id", round.id);
        return Backend.ok(result);
    }
}
