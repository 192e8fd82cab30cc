// In-process replacement of the app's server, for the start and the tests: the drivers' plates and their service fees.
package backend;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The plates a driver may drive (the driver's plate is the chosen one) and, for charged plates,
 * the service fee: valid until a date, paid by months at the monthly fee less an offer's coupon, or,
 * once expired, by the overdue days. A payment starts as an unpaid order; the pay plugin's billing
 * service tells this merchant when it is paid, which extends the validity and adds a record.
 */
public class Cars {

    public static class Plate {
        public final String bindId;
        public final String number;
        public final boolean charged;
        public LocalDate validUntil;
        public String today = "0";
        public String month = "0";

        Plate(String bindId, String number, boolean charged, LocalDate validUntil) {
            this.bindId = bindId;
            this.number = number;
            this.charged = charged;
            this.validUntil = validUntil;
        }

        public boolean expired() {
            return validUntil != null && validUntil.isBefore(LocalDate.now());
        }
    }

    public static class Order {
        public final String id;
        public final Drivers.Driver driver;
        public final Plate plate;
        public final BigDecimal money;
        /** Months for a normal payment (timeType 1), days for a back payment (2). */
        public final int time;
        public final int timeType;
        public boolean paid;

        Order(String id, Drivers.Driver driver, Plate plate, BigDecimal money, int time, int timeType) {
            this.id = id;
            this.driver = driver;
            this.plate = plate;
            this.money = money;
            this.time = time;
            this.timeType = timeType;
        }
    }

    /** The fee per month (30 days). */
    public BigDecimal monthlyFee = new BigDecimal("100");
    public String desc = "";
    /** Months offered to a normal payment, to their coupon. */
    public final Map<Integer, BigDecimal> offers = new TreeMap<Integer, BigDecimal>();
    public final List<Order> orders = new ArrayList<Order>();

    private final Map<String, List<Plate>> plates = new HashMap<String, List<Plate>>();
    private final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();
    private int ids;

    Cars(Backend backend) {
        backend.driverMethod("driver.user.numberPlateList", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return plateList(d);
            }
        });
        backend.driverMethod("driver.user.numberPlateUpdate", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return choosePlate(d, r.get("bind_id"));
            }
        });
        backend.driverMethod("driver.user.serviceFee", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return serviceFee(d, r.get("number_plate"));
            }
        });
        backend.driverMethod("driver.user.Payment", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return payment(d, r);
            }
        });
        backend.driverMethod("driver.user.serviceFeeList", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return feeList(d, Integer.parseInt(r.get("page")), Integer.parseInt(r.get("pageNum")));
            }
        });
        UnifyPayPlugin.setMerchant(new UnifyPayPlugin.Merchant() {
            @Override
            public void paid(String payChannel, String payData) {
                Cars.this.paid(new JsonParser().parse(payData).getAsJsonObject().get("merOrderId").getAsString(), payChannel);
            }
        });
    }

    /** Gives the driver a plate; validUntil "yyyy-MM-dd" for a charged plate, else null. */
    public synchronized Plate addPlate(Drivers.Driver d, String number, boolean charged, String validUntil) {
        Plate p = new Plate(String.valueOf(++ids), number, charged, validUntil == null ? null : LocalDate.parse(validUntil));
        plates(d).add(p);
        return p;
    }

    public synchronized List<JsonObject> records(Drivers.Driver d) {
        List<JsonObject> list = records.get(d.id);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            records.put(d.id, list);
        }
        return list;
    }

    private List<Plate> plates(Drivers.Driver d) {
        List<Plate> list = plates.get(d.id);
        if (list == null) {
            list = new ArrayList<Plate>();
            plates.put(d.id, list);
        }
        return list;
    }

    private Plate plate(Drivers.Driver d, String number) {
        for (Plate p : plates(d)) {
            if (p.number.equals(number)) {
                return p;
            }
        }
        return null;
    }

    synchronized JsonObject plateList(Drivers.Driver d) {
        JsonArray list = new JsonArray();
        for (Plate p : plates(d)) {
            JsonObject o = new JsonObject();
            o.addProperty("car_id", p.bindId);
            o.addProperty("bind_id", p.bindId);
            o.addProperty("number_plate", p.number);
            o.addProperty("service_validate", p.validUntil == null ? "" : p.validUntil.toString());
            o.addProperty("today", p.today);
            o.addProperty("month", p.month);
            o.addProperty("is_charge", p.charged ? 1 : 0);
            o.addProperty("is_expire", p.expired() ? 1 : 0);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("default_car", d.plate);
        result.add("car_list", list);
        return Backend.ok(result);
    }

    synchronized JsonObject choosePlate(Drivers.Driver d, String bindId) {
        for (Plate p : plates(d)) {
            if (p.bindId.equals(bindId)) {
                d.plate = p.number;
                JsonObject result = new JsonObject();
                result.addProperty("request_id", bindId);
                return Backend.ok(result);
            }
        }
        return Backend.error(Backend.NOT_FOUND, "车牌不存在");
    }

    /** The offers for the plate: {months or days, fee, coupon}. */
    private List<BigDecimal[]> sales(Plate p) {
        List<BigDecimal[]> sales = new ArrayList<BigDecimal[]>();
        if (p.expired()) {
            long days = ChronoUnit.DAYS.between(p.validUntil, LocalDate.now());
            BigDecimal fee = monthlyFee.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP);
            sales.add(new BigDecimal[]{BigDecimal.valueOf(days), fee, BigDecimal.ZERO});
        } else {
            for (Map.Entry<Integer, BigDecimal> e : offers.entrySet()) {
                sales.add(new BigDecimal[]{BigDecimal.valueOf(e.getKey()), monthlyFee.multiply(BigDecimal.valueOf(e.getKey())).subtract(e.getValue()), e.getValue()});
            }
        }
        return sales;
    }

    synchronized JsonObject serviceFee(Drivers.Driver d, String number) {
        Plate p = plate(d, number);
        if (p == null || !p.charged) {
            return Backend.error(Backend.NOT_FOUND, "车牌无需缴费");
        }
        JsonArray sale = new JsonArray();
        for (BigDecimal[] s : sales(p)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", s[0].toPlainString());
            o.addProperty("fee", s[1].toPlainString());
            o.addProperty("coupon", s[2].toPlainString());
            sale.add(o);
        }
        JsonArray methods = new JsonArray();
        for (String[] m : new String[][]{{"微信支付", "wx"}, {"支付宝支付", "zfb"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", m[0]);
            o.addProperty("tag", m[1]);
            methods.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("period", p.validUntil.toString());
        result.addProperty("serviceType", p.expired() ? "过期补缴" : "按月缴费");
        result.addProperty("feeType", "1");
        result.addProperty("type", p.expired() ? "0" : "1");
        result.addProperty("desc", desc);
        result.add("serviceFeeSale", sale);
        result.add("payMethods", methods);
        return Backend.ok(result);
    }

    /** Starts an unpaid order when the money is that of one of the plate's offers. */
    synchronized JsonObject payment(Drivers.Driver d, Request r) {
        Plate p = plate(d, r.get("number_plate"));
        int timeType = Integer.parseInt(r.get("time_type"));
        JsonObject result = new JsonObject();
        result.addProperty("errCode", "FAIL");
        if (p != null && timeType == (p.expired() ? 2 : 1)) {
            for (BigDecimal[] s : sales(p)) {
                if (s[0].toPlainString().equals(r.get("fee_time")) && s[1].compareTo(new BigDecimal(r.get("money"))) == 0) {
                    Order o = new Order("P" + (orders.size() + 1), d, p, s[1], s[0].intValue(), timeType);
                    orders.add(o);
                    JsonObject pay = new JsonObject();
                    pay.addProperty("merOrderId", o.id);
                    result.addProperty("errCode", "SUCCESS");
                    result.add("appPayRequest", pay);
                }
            }
        }
        return Backend.ok(result);
    }

    /** The billing service's notice: the order is paid; the plate's validity grows by it. */
    synchronized void paid(String orderId, String channel) {
        for (Order o : orders) {
            if (o.id.equals(orderId) && !o.paid) {
                o.paid = true;
                Plate p = o.plate;
                p.validUntil = o.timeType == 1 ? p.validUntil.plusMonths(o.time) : p.validUntil.plusDays(o.time);
                JsonObject record = new JsonObject();
                record.addProperty("numberPlate", p.number);
                record.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.addProperty("amount", o.money.toPlainString());
                record.addProperty("serviceType", (o.timeType == 1 ? "按月缴费 " : "过期补缴 ") + ("01".equals(channel) ? "微信" : "支付宝"));
                record.addProperty("endDate", p.validUntil.toString());
                records(o.driver).add(0, record);
            }
        }
    }

    synchronized JsonObject feeList(Drivers.Driver d, int page, int pageNum) {
        List<JsonObject> all = records(d);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageNum; i < Math.min(all.size(), page * pageNum); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("totalPage", (all.size() + pageNum - 1) / pageNum);
        return Backend.ok(result);
    }
}
