// In-process replacement of the app's server, for the start and the tests: the logs the app uploads and the server's request for them.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * upload.log: a dated log chunk (log_stream, log_date) or the action log (operation, easemob),
 * kept in the order they came. {@link #request} asks a driver's app for a day's log (IM 30000).
 */
public class Logs {

    public static class Upload {
        public final String date;
        public final String text;

        Upload(String date, String text) {
            this.date = date;
            this.text = text;
        }
    }

    private final List<Upload> uploads = new ArrayList<Upload>();

    Logs(Backend backend) {
        backend.methods.put("upload.log", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return upload(r.get("log_date"), r.get("log_stream") != null ? r.get("log_stream") : r.get("operation"));
            }
        });
    }

    /** Pushes the request for the log of the date (yyyy-MM-dd) to the driver's IM account. */
    public void request(Drivers.Driver d, String date) {
        JsonObject attache = new JsonObject();
        attache.addProperty("date", date);
        attache.addProperty("pushTime", System.currentTimeMillis() / 1000);
        Orders.push(d, 30000, "", attache);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<Upload>(uploads);
    }

    synchronized JsonObject upload(String date, String text) {
        if (text == null) {
            return Backend.error(Backend.BAD_REQUEST, "log missing");
        }
        uploads.add(new Upload(date, text));
        return Backend.ok(new JsonObject());
    }
}
