// In-process replacement of the app's server, for the start and the tests: the messages sent to drivers (text and voice tips).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Messages a run or a test sends to a driver ({@link #send}). The app marks one read when its
 * voice is played and closes it (hides it from the home feed).
 */
public class Messages {

    public static class Msg {
        public final int id;
        public final String driverId;
        public final String type;
        public final String text;
        public final String url;
        public final String duration;
        public final long sentAt = System.currentTimeMillis();
        public boolean read;
        public boolean closed;

        Msg(int id, String driverId, String type, String text, String url, String duration) {
            this.id = id;
            this.driverId = driverId;
            this.type = type;
            this.text = text;
            this.url = url;
            this.duration = duration;
        }
    }

    private final List<Msg> messages = new ArrayList<Msg>();

    Messages(final Backend backend) {
        backend.driverMethod("driver.user.messageRead", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return mark(d, r.get("msg_id"), false);
            }
        });
        backend.driverMethod("driver.user.messageClose", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return mark(d, r.get("id"), true);
            }
        });
    }

    /**
     * Type "sys_audio_msg" is a voice tip played from url, "sys_txttoaudio_msg" a text the app
     * speaks; other types are text tips. Each is pushed to the driver's IM account (11000).
     */
    public synchronized Msg send(Drivers.Driver d, String type, String text, String url, String duration) {
        Msg m = new Msg(messages.size() + 1, d.id, type, text, url, duration);
        messages.add(m);
        JsonObject tip = new JsonObject();
        tip.addProperty("msg_type", type);
        tip.addProperty("msg_id", String.valueOf(m.id));
        Orders.push(d, 11000, text, tip);
        return m;
    }

    /** Every message sent, oldest first. */
    public synchronized List<Msg> all() {
        return new ArrayList<Msg>(messages);
    }

    /** The driver's newest message that is not closed, or null. */
    public synchronized Msg latest(Drivers.Driver d) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.driverId.equals(d.id) && !m.closed) {
                return m;
            }
        }
        return null;
    }

    synchronized JsonObject mark(Drivers.Driver d, String id, boolean close) {
        for (Msg m : messages) {
            if (String.valueOf(m.id).equals(id) && m.driverId.equals(d.id)) {
                m.read = true;
                m.closed |= close;
                return Backend.ok(new JsonObject());
            }
        }
        return Backend.error(Backend.NOT_FOUND, "no such message: " + id);
    }

    /** The Message fields. */
    static JsonObject json(Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("msg_type", m.type);
        o.addProperty("msg", m.text);
        o.addProperty("url", m.url);
        o.addProperty("audio_duration", m.duration);
        o.addProperty("is_read", m.read ? "1" : "0");
        o.addProperty("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.sentAt)));
        return o;
    }
}
