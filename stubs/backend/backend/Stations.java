// In-process replacement of the app's server, for the start and the tests: the special stops (station queues) and hot points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Special stops of a district (by adcode), placed by a run: their spaces and the drivers checked
 * in. A driver is checked in at one station at a time; a check-in is refused at a temporary stop
 * and, with status 600, at a full station. Hot points are places of a district where orders start.
 */
public class Stations {

    /** A full station refuses the check-in with this status. */
    public static final int FULL = 600;

    public static class Station {
        public final String id;
        public final String adcode;
        public final String name;
        public final String address;
        public final double latitude;
        public final double longitude;
        public final int spaces;
        /** A temporary stop: drivers may stop there but not check in. */
        public final boolean temporary;
        public final Set<String> drivers = new LinkedHashSet<String>();

        Station(String id, String adcode, String name, String address, double latitude, double longitude, int spaces, boolean temporary) {
            this.id = id;
            this.adcode = adcode;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.spaces = spaces;
            this.temporary = temporary;
        }

        public boolean full() {
            return drivers.size() >= spaces;
        }
    }

    private final List<Station> stations = new ArrayList<Station>();
    private final List<String[]> hotPoints = new ArrayList<String[]>();

    Stations(Backend backend) {
        backend.methods.put("driver.user.getStationList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return list(r.get("district_id"), r.get("driver_id"));
            }
        });
        backend.methods.put("driver.user.getStationInfo", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return info(r.get("station_id"), r.get("driver_id"));
            }
        });
        backend.methods.put("driver.user.updateStationState", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return checkIn(r.get("driver_id"), r.get("station_id"));
            }
        });
        backend.methods.put("driver.user.getHotPointList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return hotPoints(r.get("district_id"));
            }
        });
    }

    public synchronized Station add(String adcode, String name, String address, double latitude, double longitude, int spaces, boolean temporary) {
        Station s = new Station(String.valueOf(stations.size() + 1), adcode, name, address, latitude, longitude, spaces, temporary);
        stations.add(s);
        return s;
    }

    public synchronized void addHotPoint(String adcode, String name, String address, double latitude, double longitude, String remark) {
        hotPoints.add(new String[]{adcode, name, address, longitude + "," + latitude, remark});
    }

    /** Checks the driver in at the station, leaving the station they were in. */
    public synchronized JsonObject checkIn(String driverId, String stationId) {
        Station s = station(stationId);
        if (s == null) {
            return Backend.error(Backend.NOT_FOUND, "站点不存在");
        }
        if (s.temporary) {
            return Backend.error(Backend.BAD_REQUEST, "该站点是临时停车位,不能入驻");
        }
        if (s.drivers.contains(driverId)) {
            return Backend.error(Backend.BAD_REQUEST, "您已入住该站点");
        }
        if (s.full()) {
            return Backend.error(FULL, "该站点车位已满，请前往其他站点");
        }
        for (Station other : stations) {
            other.drivers.remove(driverId);
        }
        s.drivers.add(driverId);
        return Backend.ok(json(s, driverId));
    }

    private synchronized JsonObject info(String stationId, String driverId) {
        Station s = station(stationId);
        return s == null ? Backend.error(Backend.NOT_FOUND, "站点不存在") : Backend.ok(json(s, driverId));
    }

    private Station station(String id) {
        for (Station s : stations) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private synchronized JsonObject list(String adcode, String driverId) {
        JsonArray list = new JsonArray();
        for (Station s : stations) {
            if (s.adcode.equals(adcode)) {
                list.add(json(s, driverId));
            }
        }
        JsonObject result = new JsonObject();
        result.add("station_list", list);
        return Backend.ok(result);
    }

    private synchronized JsonObject hotPoints(String adcode) {
        JsonArray list = new JsonArray();
        for (String[] p : hotPoints) {
            if (p[0].equals(adcode)) {
                JsonObject o = new JsonObject();
                o.addProperty("station_name", p[1]);
                o.addProperty("station_address", p[2]);
                o.addProperty("station_point", p[3]);
                o.addProperty("remark", p[4]);
                list.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("station_list", list);
        return Backend.ok(result);
    }

    private JsonObject json(Station s, String driverId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("station_name", s.name);
        o.addProperty("station_address", s.address);
        o.addProperty("station_point", s.longitude + "," + s.latitude);
        o.addProperty("parking_spaces", s.spaces);
        o.addProperty("car_count", s.drivers.size());
        o.addProperty("district_id", s.adcode);
        o.addProperty("is_exist", s.drivers.contains(driverId) ? 1 : 0);
        o.addProperty("is_full", s.full() ? 1 : 0);
        o.addProperty("parking_stop", s.temporary ? 1 : 0);
        return o;
    }
}
