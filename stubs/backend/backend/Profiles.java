// In-process replacement of the app's server, for the start and the tests: emergency contacts, certificate photos, the message lists, feedback, the app update, the invited drivers and passengers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The driver's own lists: certificate photos (kept with the registration fields), emergency contacts (at most {@link #MAX_CONTACTS}), the messages of
 * {@link Messages} by type (titles a run places in {@link #typeTitles}), with an "ad_msg" row while the driver keeps a message-list ad of {@link Ads}, and their deletion, and the
 * app update a run publishes ({@link #publishUpdate}): its description under /android/ and its APK, and the drivers and
 * passengers who registered with a driver's invite code ({@link #invite}), counted by review state and first order.
 */
public class Profiles {

    public static final int MAX_CONTACTS = 3;
    /** The update description's path, as UpdateManager asks for it. */
    public static final String UPDATE_XML = "/android/netcar_syj_driver_version.xml";

    public static class Contact {
        public final int id;
        public final String name;
        public final String phone;

        Contact(int id, String name, String phone) {
            this.id = id;
            this.name = name;
            this.phone = phone;
        }
    }

    private final Backend backend;
    private final Map<String, List<Contact>> contacts = new HashMap<String, List<Contact>>();
    private int contactIds;
    /** Message type to the title its row shows ("sys_audio_msg" -> "语音消息"). */
    public final Map<String, String> typeTitles = new LinkedHashMap<String, String>();
    private final Set<Integer> deleted = new HashSet<Integer>();
    /** Feedback type id to its text, as the feedback screen's picker lists them; a run fills it. */
    public final Map<Integer, String> feedbackTypes = new LinkedHashMap<Integer, String>();
    /** Each feedback received: driver id, type id, content, photo URL. */
    public final List<String[]> feedbacks = new ArrayList<String[]>();
    private String[] update;
    /** Each invitee: the invite code, "driver" or "passenger", its review state ({@link #WAIT}, {@link #PASS}, {@link #NO}), whether it finished an order. */
    private final List<Object[]> invitees = new ArrayList<Object[]>();
    public static final String WAIT = "wait", PASS = "pass", NO = "no";
    private byte[] apk;

    Profiles(final Backend backend) {
        this.backend = backend;
        backend.driverMethod("driver.user.emergency", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return emergency(d, r.get("type"), r.get("id"), r.value("emergency_contact"), r.value("emergency_contact_phone"));
            }
        });
        backend.driverMethod("driver.user.messageType", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return messageTypes(d);
            }
        });
        backend.driverMethod("driver.user.message", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return messages(d, r.get("msg_type"), r.get("page"), r.get("page_size"));
            }
        });
        backend.driverMethod("driver.user.messageDelete", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return delete(d, r.get("id"), r.get("msg_type"), r.get("delete_by"));
            }
        });
        backend.driverMethod("driver.user.updateCardsInfo", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return updateCard(d, r.value("field"), r.value("value"));
            }
        });
        backend.methods.put("driver.common.selectList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return feedbackTypes();
            }
        });
        backend.driverMethod("driver.user.feedback", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return feedback(d, r.value("content"), r.get("photo"), r.get("type"));
            }
        });
        backend.methods.put("driver.user.driverNum", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return invited(r.get("code"), "driver");
            }
        });
        backend.methods.put("driver.user.passengerNum", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return invited(r.get("code"), "passenger");
            }
        });
        backend.pages.put("/android/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request r) {
                return updatePage(r.path);
            }
        });
    }

    public synchronized List<Contact> contacts(Drivers.Driver d) {
        if (!contacts.containsKey(d.id)) {
            contacts.put(d.id, new ArrayList<Contact>());
        }
        return contacts.get(d.id);
    }

    public synchronized Contact addContact(Drivers.Driver d, String name, String phone) {
        Contact c = new Contact(++contactIds, name, phone);
        contacts(d).add(c);
        return c;
    }

    /** type "" lists, "insert" adds a contact with a name and a phone, "delete" removes by id. */
    synchronized JsonObject emergency(Drivers.Driver d, String type, String id, String name, String phone) {
        List<Contact> list = contacts(d);
        if ("insert".equals(type)) {
            if (name == null || phone == null) {
                return Backend.error(Backend.BAD_REQUEST, "请选择有手机号的联系人");
            }
            if (list.size() >= MAX_CONTACTS) {
                return Backend.error(Backend.BAD_REQUEST, "最多添加3个紧急联系人");
            }
            addContact(d, name, phone);
        } else if ("delete".equals(type)) {
            Contact found = null;
            for (Contact c : list) {
                found = String.valueOf(c.id).equals(id) ? c : found;
            }
            if (found == null) {
                return Backend.error(Backend.NOT_FOUND, "no such contact: " + id);
            }
            list.remove(found);
        }
        JsonArray items = new JsonArray();
        for (Contact c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("phone", c.phone);
            items.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("list", items);
        return Backend.ok(result);
    }

    /** The driver's messages that are not deleted, newest first; type null for all. */
    private List<Messages.Msg> mine(Drivers.Driver d, String type) {
        List<Messages.Msg> list = new ArrayList<Messages.Msg>();
        for (Messages.Msg m : backend.messages.all()) {
            if (m.driverId.equals(d.id) && !deleted.contains(m.id) && (type == null || type.equals(m.type))) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** One row per type the driver has messages of: its title, newest text and time, is_read "0" while one is unread. */
    synchronized JsonObject messageTypes(Drivers.Driver d) {
        Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
        for (Messages.Msg m : mine(d, null)) {
            JsonObject row = rows.get(m.type);
            if (row == null) {
                row = Messages.json(m);
                row.addProperty("type", m.type);
                row.addProperty("title", typeTitles.containsKey(m.type) ? typeTitles.get(m.type) : m.type);
                row.addProperty("msg_desc", m.text);
                row.addProperty("created_at", row.get("send_time").getAsString());
                row.addProperty("icon_url", "");
                rows.put(m.type, row);
            }
            if (!m.read) {
                row.addProperty("is_read", "0");
            }
        }
        List<Ads.PlacedAd> ads = backend.ads.kept(d, Ads.MESSAGE);
        if (!ads.isEmpty()) {
            JsonObject row = Ads.item(ads.get(ads.size() - 1));
            row.addProperty("type", "ad_msg");
            row.addProperty("title", typeTitles.containsKey("ad_msg") ? typeTitles.get("ad_msg") : "ad_msg");
            row.addProperty("msg_desc", row.get("ad_name").getAsString());
            row.addProperty("created_at", row.get("ad_show_time").getAsString());
            row.addProperty("icon_url", "");
            row.addProperty("is_read", "1");
            rows.put("ad_msg", row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.values()) {
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("type_list", list);
        return Backend.ok(result);
    }

    synchronized JsonObject messages(Drivers.Driver d, String type, String page, String size) {
        if (page == null || !page.matches("\\d+") || size == null || !size.matches("\\d+")) {
            return Backend.error(Backend.BAD_REQUEST, "page and page_size are needed");
        }
        List<Messages.Msg> all = mine(d, type);
        int from = (Integer.parseInt(page) - 1) * Integer.parseInt(size);
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + Integer.parseInt(size), all.size()); i++) {
            JsonObject o = Messages.json(all.get(i));
            o.addProperty("msg_title", typeTitles.containsKey(type) ? typeTitles.get(type) : type);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return Backend.ok(result);
    }

    /** delete_by "id" removes one message, "type" every message of msg_type. */
    synchronized JsonObject delete(Drivers.Driver d, String id, String type, String by) {
        int before = deleted.size();
        for (Messages.Msg m : mine(d, "type".equals(by) ? type : null)) {
            if ("type".equals(by) || ("id".equals(by) && String.valueOf(m.id).equals(id))) {
                deleted.add(m.id);
            }
        }
        return deleted.size() > before ? Backend.ok(new JsonObject()) : Backend.error(Backend.NOT_FOUND, "no such message: " + id);
    }

    public synchronized boolean deleted(Messages.Msg m) {
        return deleted.contains(m.id);
    }

    /**
     * A certificate photo field ("driver_license") takes the uploaded picture's URL; the practitioner's certificate
     * ("driver_practitioners_license") is kept as "operation_license", the field the driver's info shows it from.
     */
    synchronized JsonObject updateCard(Drivers.Driver d, String field, String value) {
        if (field == null || value == null) {
            return Backend.error(Backend.BAD_REQUEST, "field and value are needed");
        }
        d.registration.put("driver_practitioners_license".equals(field) ? "operation_license" : field, value);
        JsonObject result = new JsonObject();
        result.addProperty("value", value);
        return Backend.ok(result);
    }

    synchronized JsonObject feedbackTypes() {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> e : feedbackTypes.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("text", e.getValue());
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("type", list);
        return Backend.ok(result);
    }

    synchronized JsonObject feedback(Drivers.Driver d, String content, String photo, String type) {
        if (content == null || type == null || !feedbackTypes.containsKey(Integer.valueOf(type))) {
            return Backend.error(Backend.BAD_REQUEST, "content and a known type are needed");
        }
        feedbacks.add(new String[]{d.id, type, content, photo == null ? "" : photo});
        return Backend.ok(new JsonObject());
    }

    /** Publishes a version: the description names the APK, served beside it; flag "1" forces the update. */
    public synchronized void publishUpdate(int versionCode, String apkName, String info, String flag, byte[] apkBytes) {
        update = new String[]{String.valueOf(versionCode), apkName, info, flag};
        apk = apkBytes;
    }

    synchronized Backend.Page updatePage(String path) {
        if (update == null) {
            return null;
        }
        if (path.equals(UPDATE_XML)) {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><update><version>" + update[0] + "</version><name>"
                    + update[1] + "</name><url>" + backend.url() + "android/" + update[1] + "</url><info>" + update[2]
                    + "</info><flag>" + update[3] + "</flag></update>";
            return new Backend.Page("text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }
        return path.equals("/android/" + update[1]) ? new Backend.Page("application/vnd.android.package-archive", apk) : null;
    }

    /** Someone registered with the driver's invite code: kind "driver" or "passenger" (a passenger's review is not counted). */
    public synchronized void invite(Drivers.Driver by, String kind, String review, boolean ordered) {
        invitees.add(new Object[]{by.inviteCode, kind, review, ordered});
    }

    /** The invitees of one kind invited with this code, in the order they registered. */
    synchronized List<Object[]> invitees(String code, String kind) {
        List<Object[]> list = new ArrayList<Object[]>();
        for (Object[] i : invitees) {
            if (code.equals(i[0]) && kind.equals(i[1])) {
                list.add(i);
            }
        }
        return list;
    }

    /** The counts of one kind invited with this code: all, by review state (drivers), and those who finished an order. */
    synchronized JsonObject invited(String code, String kind) {
        if (code == null) {
            return Backend.error(Backend.BAD_REQUEST, "code is needed");
        }
        Map<String, Integer> n = new HashMap<String, Integer>();
        for (Object[] i : invitees) {
            if (code.equals(i[0]) && kind.equals(i[1])) {
                for (String key : new String[]{"allTotall", (String) i[2], (Boolean) i[3] ? "orderOver" : ""}) {
                    n.put(key, n.containsKey(key) ? n.get(key) + 1 : 1);
                }
            }
        }
        JsonObject result = new JsonObject();
        String[][] fields = {{"allTotall", "allTotall"}, {"orderOver", "orderOver"}, {"waitATotall", WAIT}, {"overTotall", PASS}, {"noTotall", NO}};
        for (String[] f : "driver".equals(kind) ? fields : java.util.Arrays.copyOf(fields, 2)) {
            result.addProperty(f[0], n.containsKey(f[1]) ? n.get(f[1]) : 0);
        }
        return Backend.ok(result);
    }
}
