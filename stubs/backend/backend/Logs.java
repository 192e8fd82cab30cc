// In-process replacement of the app's server, for the start and the tests: the logs the app uploads and the server's request for them.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * upload.log (one method for three kinds of upload): a chunk of a dated log file (log_stream, with
 * log_date when the server asked for that day), or the action log together with the IM SDK's log
 * (operation, easemob). Each upload is kept in the order it came, as the app sent its text.
 */
public class Logs {

    public static class Upload {
        public final String date;
        public final String text;
        public final String imLog;

        Upload(String date, String text, String imLog) {
            this.date = date;
            this.text = text;
            this.imLog = imLog;
        }
    }

    private final List<Upload> uploads = new ArrayList<Upload>();

    Logs(Backend backend) {
        backend.methods.put("upload.log", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return upload(r.get("log_stream"), r.get("log_date"), r.get("operation"), r.get("easemob"));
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

    /** The uploads in the order they came. */
    public synchronized List<Upload> uploads() {
        return new ArrayList<Upload>(uploads);
    }

    /** The text of the chunks uploaded for the day (log_date), joined in the order they came. */
    public synchronized String day(String date) {
        StringBuilder text = new StringBuilder();
        for (Upload u : uploads) {
            if (date.equals(u.date)) {
                text.append(u.text);
            }
        }
        return text.toString();
    }

    synchronized JsonObject upload(String stream, String date, String operation, String imLog) {
        if (stream != null) {
            uploads.add(new Upload(date, stream, null));
            return Backend.ok(new JsonObject());
        }
        if (operation == null) {
            return Backend.error(Backend.BAD_REQUEST, "log missing");
        }
        uploads.add(new Upload(null, operation, imLog));
        JsonObject result = new JsonObject();
        result.addProperty("success", 1);
        return Backend.ok(result);
    }
}
