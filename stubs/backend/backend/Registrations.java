// In-process replacement of the app's server, for the start and the tests: opened cities, companies, uploaded pictures and driver registration.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cities the service is open in and the companies of each (from registrations.txt, or placed
 * with {@link #openCity} and {@link #addCompany}), the pictures the app uploads, and
 * driver.user.register: with the SMS code sent to the phone it creates a driver that can log in.
 */
public class Registrations {

    /** The phone or id card number already belongs to a driver. */
    public static final int ALREADY_REGISTERED = 4005;

    private final Backend backend;
    private final Drivers drivers;
    private final Sms sms;
    /** address_id, parent address_id, address_name. */
    private final List<String[]> cities = new ArrayList<String[]>();
    /** id, address_id, name. */
    private final List<String[]> companies = new ArrayList<String[]>();
    private final List<byte[]> uploads = new ArrayList<byte[]>();
    /** The id card numbers of the drivers registered here. */
    private final Set<String> idCards = new HashSet<String>();

    Registrations(Backend backend, Drivers drivers, Sms sms) {
        this.backend = backend;
        this.drivers = drivers;
        this.sms = sms;
        load();
        backend.methods.put("driver.common.openCity", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return cityList(r.get("address_id"));
            }
        });
        backend.methods.put("driver.common.company", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return companyList(r.get("address_id"));
            }
        });
        backend.methods.put("driver.common.checkData", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return checkData(r.get("key"), r.get("val"));
            }
        });
        backend.methods.put("driver.common.uploadpic", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return upload(r.files.get("file"));
            }
        });
        backend.methods.put("driver.user.register", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return register(r.params);
            }
        });
        backend.pages.put("/uploads/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request r) {
                return picture(r.path.substring("/uploads/".length()));
            }
        });
    }

    /** Opens the service in a city; parentId "0" for a top-level city, else the city it belongs to. */
    public synchronized void openCity(String addressId, String parentId, String name) {
        cities.add(new String[]{addressId, parentId, name});
    }

    public synchronized void addCompany(String id, String addressId, String name) {
        companies.add(new String[]{id, addressId, name});
    }

    /** The bytes of an uploaded picture by its URL, or null. */
    public synchronized byte[] uploaded(String url) {
        Backend.Page page = picture(url.substring(url.lastIndexOf('/') + 1));
        return page == null ? null : page.bytes;
    }

    private void load() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Registrations.class.getResourceAsStream("registrations.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\\|");
                if (f[0].equals("city")) {
                    openCity(f[1], f[2], f[3]);
                } else if (f[0].equals("company")) {
                    addCompany(f[1], f[2], f[3]);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** CityList: the cities directly under the address id ("0": the top-level ones). */
    synchronized JsonObject cityList(String parentId) {
        JsonArray list = new JsonArray();
        for (String[] c : cities) {
            if (c[1].equals(parentId)) {
                JsonObject o = new JsonObject();
                o.addProperty("address_id", c[0]);
                o.addProperty("address_name", c[2]);
                list.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("address_list", list);
        return Backend.ok(result);
    }

    /** CompanyList: the companies of the address id. */
    synchronized JsonObject companyList(String addressId) {
        JsonArray list = new JsonArray();
        for (String[] c : companies) {
            if (c[1].equals(addressId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0]);
                o.addProperty("name", c[2]);
                list.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("company_list", list);
        return Backend.ok(result);
    }

    /** Whether a phone ("register_driver_phone", RegistCheckResult) or an id card ("register_idcard") is still free. */
    synchronized JsonObject checkData(String key, String value) {
        if ("register_driver_phone".equals(key)) {
            if (drivers.byPhone(value) != null) {
                return Backend.error(ALREADY_REGISTERED, "该手机号已注册");
            }
            JsonObject result = new JsonObject();
            result.addProperty("on_registered_status", 0);
            return Backend.ok(result);
        }
        if ("register_idcard".equals(key)) {
            if (value == null || idCards.contains(value)) {
                return Backend.error(ALREADY_REGISTERED, "该身份证号已注册");
            }
            return Backend.ok(new JsonObject());
        }
        return Backend.error(Backend.BAD_REQUEST, "unknown key: " + key);
    }

    /** UploadResult: url_list with the one URL the picture is served at. */
    synchronized JsonObject upload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return Backend.error(Backend.BAD_REQUEST, "file missing");
        }
        uploads.add(bytes);
        JsonArray urls = new JsonArray();
        urls.add(backend.url() + "uploads/" + uploads.size() + ".jpg");
        JsonObject result = new JsonObject();
        result.add("url_list", urls);
        return Backend.ok(result);
    }

    private synchronized Backend.Page picture(String name) {
        String n = name.replace(".jpg", "");
        if (!n.matches("\\d+") || Integer.parseInt(n) < 1 || Integer.parseInt(n) > uploads.size()) {
            return null;
        }
        return new Backend.Page("image/jpeg", uploads.get(Integer.parseInt(n) - 1));
    }

    /** A new driver from the register form; the code must be the one last sent to the phone. */
    synchronized JsonObject register(Map<String, String> form) {
        String phone = form.get("driver_phone");
        String password = form.get("driver_password");
        if (drivers.byPhone(phone) != null || idCards.contains(form.get("driver_idcard"))) {
            return Backend.error(ALREADY_REGISTERED, "该手机号或身份证号已注册");
        }
        if (password == null || password.length() < 6) {
            return Backend.error(Backend.BAD_REQUEST, "密码不能少于6位");
        }
        if (!sms.use(phone, form.get("code"))) {
            return Backend.error(Sms.WRONG_CODE, "验证码错误");
        }
        Drivers.Driver d = drivers.add(phone, password, form.get("driver_surname"), form.get("driver_name"), "");
        d.sex = form.get("driver_sex");
        idCards.add(form.get("driver_idcard"));
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("code") && !e.getKey().equals("driver_password") && !e.getKey().equals("method")) {
                d.registration.put(e.getKey(), e.getValue());
            }
        }
        return Backend.ok(new JsonObject());
    }
}
