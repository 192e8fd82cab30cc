// In-process replacement of the app's server, for the start and the tests: the drivers, their accounts, devices and sessions.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the server keeps about drivers. A run seeds one with {@link #add}, or the app registers
 * one; login checks the phone, password and device and hands out the token that later requests
 * carry ("token", or the signed form's "user_token").
 */
public class Drivers {

    /** The login answer when the password does not match. */
    public static final int WRONG_PASSWORD = 4001;
    /** The login answer when the phone belongs to no driver. */
    public static final int UNKNOWN_PHONE = 4002;
    /** The login answer for a device the driver has not verified (LoginActivity opens VerifyNewDeviceActivity). */
    public static final int NEW_DEVICE = 4010;
    /** A request whose token belongs to no driver. */
    public static final int NOT_LOGGED_IN = 4003;

    public static class Driver {
        public final String id;
        public String phone;
        public String password;
        public String surname;
        public String name;
        public String sex = "1";
        public String plate;
        public String score = "5.0";
        public String token;
        /** The code that the drivers and passengers this driver invites register with. */
        public final String inviteCode;
        public final String imId;
        public final String imToken;
        public final Set<String> devices = new HashSet<String>();
        /** The registration fields (photos, id card, licence) a register request sent. */
        public final Map<String, String> registration = new HashMap<String, String>();
        /** The collection codes the driver uploaded: "alipay" or "wxpay" to the image URL. */
        public final Map<String, String> moneyCodes = new HashMap<String, String>();

        Driver(String id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.imId = "im" + id;
            this.imToken = "imtoken" + id;
            this.inviteCode = "YQ" + id;
        }
    }

    private final List<Driver> drivers = new ArrayList<Driver>();
    private final Map<String, Long> lastLogin = new HashMap<String, Long>();
    private final Sms sms;
    /** DriverInfo's invite_url: the base of the app's share and training pages (served by {@link Links}). */
    private final String inviteUrl;
    private int tokens;

    Drivers(Backend backend, Sms sms) {
        this.sms = sms;
        this.inviteUrl = backend.url() + "links";
        backend.methods.put("driver.user.setlastlogintime", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return setLastLoginTime(token(r));
            }
        });
        backend.methods.put("driver.user.login", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return login(r.get("phone"), r.get("password"), r.get("device_sn"), r.value("code"));
            }
        });
        backend.methods.put("driver.user.editpassword", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return editPassword(r.get("phone"), r.get("password"), r.get("code"));
            }
        });
        backend.driverMethod("driver.user.updatePhone", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Driver d, Request r) {
                return updatePhone(d, r.get("driver_phone"), r.get("code"));
            }
        });
    }

    /** The token a request carries: "token", or the signed form's "user_token". */
    public static String token(Request r) {
        return r.value("token") != null ? r.value("token") : r.value("user_token");
    }

    /** Seeds a driver that can log in with this phone and password. */
    public synchronized Driver add(String phone, String password, String surname, String name, String plate) {
        Driver d = new Driver(String.valueOf(drivers.size() + 1), phone, password);
        d.surname = surname;
        d.name = name;
        d.plate = plate;
        drivers.add(d);
        return d;
    }

    public synchronized Driver byPhone(String phone) {
        for (Driver d : drivers) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    public synchronized Driver byId(String id) {
        for (Driver d : drivers) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    public synchronized Driver byToken(String token) {
        for (Driver d : drivers) {
            if (d.token != null && d.token.equals(token)) {
                return d;
            }
        }
        return null;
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

    /**
     * A device the driver has not used gets a 4010 answer and an SMS code sent to the phone; the
     * login repeated with that code remembers the device. The answer is DriverInfo: result with the new token.
     */
    synchronized JsonObject login(String phone, String password, String device, String code) {
        Driver d = byPhone(phone);
        if (d == null) {
            return Backend.error(UNKNOWN_PHONE, "该手机号未注册");
        }
        if (!d.password.equals(password)) {
            return Backend.error(WRONG_PASSWORD, "密码错误");
        }
        if (!d.devices.isEmpty() && !d.devices.contains(device)) {
            if (code == null) {
                sms.send(phone);
                return Backend.error(NEW_DEVICE, "新设备登录，请验证手机号");
            }
            if (!sms.use(phone, code)) {
                return Backend.error(Sms.WRONG_CODE, "验证码错误");
            }
        }
        d.devices.add(device);
        d.token = "token-" + d.id + "-" + (++tokens);
        JsonObject info = info(d);
        info.addProperty("invite_url", inviteUrl);
        return Backend.ok(info);
    }

    /** The reset needs the code last sent to the phone; afterwards only the new password logs in. */
    synchronized JsonObject editPassword(String phone, String password, String code) {
        Driver d = byPhone(phone);
        if (d == null) {
            return Backend.error(UNKNOWN_PHONE, "该手机号未注册");
        }
        if (password == null || password.length() < 6) {
            return Backend.error(Backend.BAD_REQUEST, "密码不能少于6位");
        }
        if (!sms.use(phone, code)) {
            return Backend.error(Sms.WRONG_CODE, "验证码错误");
        }
        d.password = password;
        return Backend.ok(new JsonObject());
    }

    /** Binds the driver to a new phone, with the code sent to that phone. */
    synchronized JsonObject updatePhone(Driver d, String phone, String code) {
        if (byPhone(phone) != null) {
            return Backend.error(Backend.BAD_REQUEST, "该手机号已被使用");
        }
        if (!sms.use(phone, code)) {
            return Backend.error(Sms.WRONG_CODE, "验证码错误");
        }
        d.phone = phone;
        return Backend.ok(new JsonObject());
    }

    /** The DriverInfo result body (its SerializedName fields). */
    public static JsonObject info(Driver d) {
        JsonObject o = new JsonObject();
        o.addProperty("user_token", d.token);
        o.addProperty("hx_user", d.imId);
        o.addProperty("driver_id", d.id);
        o.addProperty("driver_phone", d.phone);
        o.addProperty("driver_surname", d.surname);
        o.addProperty("driver_name", d.name);
        o.addProperty("driver_sex", d.sex);
        o.addProperty("number_plate", d.plate);
        o.addProperty("driver_score", d.score);
        o.addProperty("driver_invitecode", d.inviteCode);
        o.addProperty("driver_server_score", d.score);
        JsonObject im = new JsonObject();
        im.addProperty("im_id", d.imId);
        im.addProperty("im_token", d.imToken);
        o.add("netease_im", im);
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        for (String type : new String[] {"alipay", "wxpay"}) {
            JsonObject code = new JsonObject();
            code.addProperty("type", type);
            code.addProperty("url", d.moneyCodes.containsKey(type) ? d.moneyCodes.get(type) : "");
            code.addProperty("state", d.moneyCodes.containsKey(type) ? 1 : 0);
            codes.add(code);
        }
        o.add("money_code", codes);
        return o;
    }
}
