// In-process replacement of the app's server, for the start and the tests: the drivers (so far their last-login times).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What the server keeps about drivers, keyed by the token the app sends ("token", or the signed
 * form's "user_token").
 */
public class Drivers {

    private final Map<String, Long> lastLogin = new HashMap<String, Long>();

    Drivers(Backend backend) {
        backend.methods.put("driver.user.setlastlogintime", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                String token = r.value("token") != null ? r.value("token") : r.value("user_token");
                return setLastLoginTime(token);
            }
        });
    }

    /** The time (ms) the driver with this token last reported a login, or null. */
    public synchronized Long lastLoginTime(String token) {
        return lastLogin.get(token);
    }

    /**
     * Records now against the token. result.value (BaseBody.Body) is the login before this one,
     * "yyyy-MM-dd HH:mm:ss", or "" on the first.
     */
    synchronized JsonObject setLastLoginTime(String token) {
        if (token == null) {
            return Backend.error(Backend.BAD_REQUEST, "token missing");
        }
        Long before = lastLogin.put(token, System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("value", before == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(before)));
        return Backend.ok(result);
    }
}
