// In-process replacement of the app's server, for the start and the tests: the SMS codes it "sends", kept so a run can read them.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * driver.common.smssend makes a 6-digit code for the phone and keeps it for five minutes instead
 * of texting it; {@link #lastCode} is what a run types in. driver.user.checkCode compares it.
 */
public class Sms {

    /** The answer to a code that does not match or has expired. */
    public static final int WRONG_CODE = 4020;
    public static final long VALID_MILLIS = 5 * 60 * 1000L;

    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Long> sentAt = new HashMap<String, Long>();
    private final Random random = new Random();

    Sms(Backend backend) {
        backend.methods.put("driver.common.smssend", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return send(r.get("phone"));
            }
        });
        backend.methods.put("driver.user.checkCode", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return check(r.get("phone"), r.get("code"))
                        ? Backend.ok(new JsonObject()) : Backend.error(WRONG_CODE, "验证码错误");
            }
        });
    }

    /** The code last sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized JsonObject send(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Backend.error(Backend.BAD_REQUEST, "手机号不正确");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        sentAt.put(phone, System.currentTimeMillis());
        return Backend.ok(new JsonObject());
    }

    /** Whether the code is the one last sent to the phone and is not older than five minutes. */
    synchronized boolean check(String phone, String code) {
        String sent = codes.get(phone);
        return sent != null && sent.equals(code) && System.currentTimeMillis() - sentAt.get(phone) <= VALID_MILLIS;
    }

    /** Checks the code and, when it holds, spends it so it cannot be used again. */
    synchronized boolean use(String phone, String code) {
        if (!check(phone, code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }
}
