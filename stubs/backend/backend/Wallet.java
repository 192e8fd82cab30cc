// In-process replacement of the app's server, for the start and the tests: wallets, their ledgers, bank cards, withdrawals,
// the month figures and the collection QR codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each driver's balances by the app's balance types ("10" 留存, of which a part is blocked; "20"
 * 可提现; "30" 直接提现; "50" and "60" 可抵扣 of orders and coupons), each balance's ledger, the bound
 * bank card, the withdrawals made and the uploaded collection QR codes. A run places balances with
 * {@link #deposit} and the fares of finished orders with {@link #income}; the month figures are
 * computed from these, the driver's orders ({@link Orders}) and online periods ({@link Lbs}). The
 * bank list comes from banks.txt beside this file (read from the project root).
 */
public class Wallet {

    /** A withdrawal the balance does not cover. */
    public static final int OVER_BALANCE = 4101;

    public static class Account {
        public final Map<String, BigDecimal> balances = new HashMap<String, BigDecimal>();
        public BigDecimal blocked = BigDecimal.ZERO;
        /** The bound card: the bank fields as the app sent them (or as the bank list has them); empty when none. */
        public final Map<String, String> card = new LinkedHashMap<String, String>();
        public final List<Map<String, String>> withdrawals = new ArrayList<Map<String, String>>();
        /** The ledger, in the order the lines were recorded. */
        public final List<Entry> log = new ArrayList<Entry>();
        /** Complaints about the driver's orders, as the service desk counted them. */
        public int complaints;
        /** The collection QR codes by code type ("1" Alipay, "2" WeChat) to their URL. */
        public final Map<String, String> codes = new HashMap<String, String>();
        public int defaultCode = 2;

        public BigDecimal balance(String type) {
            BigDecimal b = balances.get(type);
            return b == null ? BigDecimal.ZERO : b;
        }

        /** What a withdrawal of the type may take: the 留存 balance less its blocked part. */
        public BigDecimal available(String type) {
            return "10".equals(type) ? balance(type).subtract(blocked) : balance(type);
        }
    }

    /** One line of a balance's ledger: income is positive, spending negative. */
    public static class Entry {
        public final long time;
        public final String type;
        public final BigDecimal amount;
        public final BigDecimal remaining;
        public final String state;
        /** "online" or "offline" for the fare of an order, else null. */
        public final String payMethod;

        Entry(long time, String type, BigDecimal amount, BigDecimal remaining, String state, String payMethod) {
            this.time = time;
            this.type = type;
            this.amount = amount;
            this.remaining = remaining;
            this.state = state;
            this.payMethod = payMethod;
        }
    }

    private static final String[] CARD_FIELDS = {"bank_card_sn", "bank_name", "bank_name_id", "account_name", "bank_outlets",
            "bank_outlets_id", "bank_province", "bank_province_id", "bank_city", "bank_city_id", "bank_district", "bank_district_id"};

    private final Backend backend;
    private final List<byte[]> codeImages = new ArrayList<byte[]>();
    private int codeUpdates;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<String[]> branches = new ArrayList<String[]>();

    Wallet(Backend backend) {
        this.backend = backend;
        readBanks();
        backend.driverMethod("driver.user.wallet", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return wallet(d);
            }
        });
        backend.driverMethod("driver.user.walletLog", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return walletLog(d, r);
            }
        });
        backend.driverMethod("driver.order.orderStatistics", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return statistics(d, r.value("query_date"));
            }
        });
        backend.driverMethod("driver.user.performance", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return performance(d, r);
            }
        });
        backend.driverMethod("driver.user.uploadMoneyCode", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return uploadCode(d, r.get("code_type"), r.files.get("file"));
            }
        });
        backend.driverMethod("driver.user.updateMoneyCode", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return updateCode(d, r.get("state_type"), r.get("code_type"));
            }
        });
        backend.pages.put("/moneycodes/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request r) {
                return codeImage(r.path.substring("/moneycodes/".length()));
            }
        });
        backend.driverMethod("driver.user.getUserInfo", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return userInfo(d);
            }
        });
        backend.driverMethod("driver.user.bankInfo", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return bankInfo(d);
            }
        });
        backend.methods.put("driver.user.BanksList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return banks(r.value("bank_id"), r.value("province_id"), r.value("city_id"), r.get("province_id") == null);
            }
        });
        backend.driverMethod("driver.user.bankAdd", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return bankAdd(d, r);
            }
        });
        backend.driverMethod("driver.user.withdrawAdd", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return withdraw(d, r);
            }
        });
    }

    public synchronized Account account(Drivers.Driver d) {
        Account a = accounts.get(d.id);
        if (a == null) {
            a = new Account();
            accounts.put(d.id, a);
        }
        return a;
    }

    /** Adds the amount to the driver's balance of the type. */
    public synchronized void deposit(Drivers.Driver d, String type, String amount) {
        record(account(d), System.currentTimeMillis(), type, new BigDecimal(amount), "入账", null);
    }

    /** Books the fare of a finished order to the 留存 balance; payMethod is "online" or "offline". */
    public synchronized void income(Drivers.Driver d, Orders.Order o, String payMethod) {
        record(account(d), o.finishedAt, "10", BigDecimal.valueOf(o.amount), "订单收入", payMethod);
    }

    private static void record(Account a, long time, String type, BigDecimal amount, String state, String payMethod) {
        a.balances.put(type, a.balance(type).add(amount));
        a.log.add(new Entry(time, type, amount, a.balance(type), state, payMethod));
    }

    synchronized JsonObject userInfo(Drivers.Driver d) {
        Account a = account(d);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("driver_id", d.id);
        wallet.addProperty("remaining_order", a.balance("10").toPlainString());
        wallet.addProperty("remaining_coupon", a.balance("20").toPlainString());
        wallet.addProperty("remaining_reward", a.balance("30").toPlainString());
        wallet.addProperty("total_remaining_balance", a.balance("10").add(a.balance("20")).add(a.balance("30")).toPlainString());
        JsonObject info = Drivers.info(d);
        for (Map.Entry<String, String> photo : d.registration.entrySet()) {
            info.addProperty(photo.getKey(), photo.getValue());
        }
        info.add("wallet", wallet);
        JsonArray codes = new JsonArray();
        for (String[] c : new String[][] {{"2", "wxpay", "微信收钱码"}, {"1", "alipay", "支付宝收钱码"}}) {
            JsonObject code = new JsonObject();
            code.addProperty("title", c[2]);
            code.addProperty("type", c[1]);
            code.addProperty("code_type", Integer.parseInt(c[0]));
            code.addProperty("url", a.codes.containsKey(c[0]) ? a.codes.get(c[0]) : "");
            code.addProperty("state", a.codes.containsKey(c[0]) ? 1 : 0);
            codes.add(code);
        }
        info.add("money_code", codes);
        info.addProperty("default_money_code", a.defaultCode);
        JsonObject result = new JsonObject();
        result.add("user_info", info);
        return Backend.ok(result);
    }

    synchronized JsonObject bankInfo(Drivers.Driver d) {
        JsonObject result = new JsonObject();
        Account a = account(d);
        if (!a.card.isEmpty()) {
            JsonObject bank = new JsonObject();
            for (Map.Entry<String, String> e : a.card.entrySet()) {
                bank.addProperty(e.getKey(), e.getValue());
            }
            result.add("bank", bank);
        }
        result.addProperty("tips_txt", "可提现余额 " + a.available("10").add(a.balance("20")).add(a.balance("30")).toPlainString() + " 元");
        return Backend.ok(result);
    }

    /**
     * No bank: the banks; a bank: its provinces (all its branches when no province_id was sent);
     * and a province: its cities; and a city: its branches.
     */
    JsonObject banks(String bank, String province, String city, boolean wholeBank) {
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<String>();
        for (String[] b : branches) {
            if (bank != null && !bank.equals(b[0]) || province != null && !province.equals(b[2]) || city != null && !city.equals(b[4])) {
                continue;
            }
            int level = bank == null ? 0 : wholeBank ? 6 : province == null ? 2 : city == null ? 4 : 6;
            if (!seen.add(b[level])) {
                continue;
            }
            JsonObject o = new JsonObject();
            String[] names = {"bank_id", "bank_name", "province_id", "province", "city_id", "city", "sub_branch_id", "sub_branch_name"};
            for (int i = 0; i <= level + 1; i++) {
                o.addProperty(names[i], b[i]);
            }
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("bank", list);
        return Backend.ok(result);
    }

    /**
     * Binds the card, or edits it: the fields sent replace the stored ones; the ids, province and city not sent
     * come from the bank list's branch of the bank and branch names sent.
     */
    synchronized JsonObject bankAdd(Drivers.Driver d, Request r) {
        if (r.value("bank_card_sn") == null || r.value("bank_name") == null) {
            return Backend.error(Backend.BAD_REQUEST, "请填写开户卡号和开户银行");
        }
        Account a = account(d);
        Map<String, String> listed = new HashMap<String, String>();
        for (String[] b : branches) {
            if (b[1].equals(r.value("bank_name")) && b[7].equals(r.value("bank_outlets"))) {
                listed.put("bank_name_id", b[0]);
                listed.put("bank_province_id", b[2]);
                listed.put("bank_province", b[3]);
                listed.put("bank_city_id", b[4]);
                listed.put("bank_city", b[5]);
                listed.put("bank_outlets_id", b[6]);
                listed.put("bank_district", "");
                listed.put("bank_district_id", "");
            }
        }
        for (String f : CARD_FIELDS) {
            a.card.put(f, r.get(f) != null ? r.get(f) : listed.containsKey(f) ? listed.get(f) : a.card.containsKey(f) ? a.card.get(f) : "");
        }
        a.card.put("driver_id", d.id);
        return Backend.ok(new JsonObject());
    }

    /** Takes the amount ("balance") from the balance of "balance_type" and records the withdrawal. */
    synchronized JsonObject withdraw(Drivers.Driver d, Request r) {
        String type = r.value("balance_type");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("balance"));
        } catch (RuntimeException e) {
            return Backend.error(Backend.BAD_REQUEST, "请填写提现金额");
        }
        if (amount.signum() <= 0) {
            return Backend.error(Backend.BAD_REQUEST, "提现金额不能为0");
        }
        Account a = account(d);
        if (amount.compareTo(a.available(type)) > 0) {
            return Backend.error(OVER_BALANCE, "提现金额超过可提现余额");
        }
        record(a, System.currentTimeMillis(), type, amount.negate(), "提现", null);
        Map<String, String> w = new LinkedHashMap<String, String>();
        w.put("balance_type", type);
        w.put("balance", amount.toPlainString());
        w.put("bank_card_sn", r.get("bank_card_sn"));
        w.put("bank_name", r.get("bank_name"));
        w.put("bank_name_id", r.get("bank_name_id"));
        w.put("bank_outlets_id", r.get("bank_outlets_id"));
        a.withdrawals.add(w);
        return Backend.ok(new JsonObject());
    }

    /** WalletEntity: the balances, the blocked part of 留存 and the 可抵扣 balances. */
    synchronized JsonObject wallet(Drivers.Driver d) {
        Account a = account(d);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("remaining_order", a.balance("10").toPlainString());
        wallet.addProperty("remaining_coupon", a.balance("20").toPlainString());
        wallet.addProperty("remaining_reward", a.balance("30").toPlainString());
        wallet.addProperty("total_remaining_balance", a.balance("10").add(a.balance("20")).add(a.balance("30")).toPlainString());
        wallet.addProperty("block_order_balance", a.blocked.toPlainString());
        wallet.addProperty("unblock_order_balance", a.available("10").toPlainString());
        wallet.addProperty("unpay_balance", a.balance("50").add(a.balance("60")).toPlainString());
        JsonObject result = new JsonObject();
        result.add("wallet", wallet);
        return Backend.ok(result);
    }

    /**
     * One page of a balance's ledger lines in the month query_date, newest first. With
     * wallet_log_type (0 all, 1 income, 2 spending) the answer is WalletLogEntity, the lines by
     * day with the day's subtotal; without it, WithDrawHistroy.
     */
    synchronized JsonObject walletLog(Drivers.Driver d, Request r) {
        Account a = account(d);
        String type = r.get("balance_type");
        String flow = r.value("wallet_log_type");
        long[] month = range(r.value("query_date"));
        List<Entry> lines = new ArrayList<Entry>();
        BigDecimal total = BigDecimal.ZERO;
        int orders = 0;
        int coupons = 0;
        for (Entry e : a.log) {
            if (!in(e.time, month)) {
                continue;
            }
            orders += "50".equals(e.type) ? 1 : 0;
            coupons += "60".equals(e.type) ? 1 : 0;
            if (e.type.equals(type) && ("1".equals(flow) ? e.amount.signum() > 0 : !"2".equals(flow) || e.amount.signum() < 0)) {
                lines.add(e);
                total = total.add(e.amount);
            }
        }
        Collections.sort(lines, new Comparator<Entry>() {
            @Override
            public int compare(Entry x, Entry y) {
                return Long.compare(y.time, x.time);
            }
        });
        int page = Integer.parseInt(r.get("page"));
        int size = Integer.parseInt(r.get("page_size"));
        List<Entry> shown = lines.subList(Math.min(lines.size(), (page - 1) * size), Math.min(lines.size(), page * size));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        if (flow == null) {
            for (Entry e : shown) {
                JsonObject o = new JsonObject();
                o.addProperty("wallet_log_type", e.amount.signum() > 0 ? "1" : "2");
                o.addProperty("wallet_log_type_zh", e.amount.signum() > 0 ? "收入" : "支出");
                o.addProperty("balance_type", e.type);
                o.addProperty("balance", e.amount.toPlainString());
                o.addProperty("remaining_amount", e.remaining.toPlainString());
                o.addProperty("wallet_log_state_zh", e.state);
                o.addProperty("created_at", format("yyyy-MM-dd HH:mm:ss", e.time));
                list.add(o);
            }
            result.addProperty("totalCount", lines.size());
            result.addProperty("totalPage", (lines.size() + size - 1) / size);
            result.addProperty("page", page);
            result.addProperty("pageNum", size);
        } else {
            Map<String, JsonObject> days = new LinkedHashMap<String, JsonObject>();
            for (Entry e : shown) {
                String date = format("yyyy-MM-dd", e.time);
                if (!days.containsKey(date)) {
                    days.put(date, new JsonObject());
                    days.get(date).addProperty("date", date);
                    days.get(date).addProperty("balance", "0");
                    days.get(date).add("list", new JsonArray());
                    list.add(days.get(date));
                }
                JsonObject day = days.get(date);
                day.addProperty("balance", new BigDecimal(day.get("balance").getAsString()).add(e.amount).toPlainString());
                JsonObject o = new JsonObject();
                o.addProperty("display_time", format("HH:mm", e.time));
                o.addProperty("wallet_log_state_zh", e.state);
                o.addProperty("balance", e.amount.toPlainString());
                o.addProperty("remaining_amount", e.remaining.toPlainString());
                day.getAsJsonArray("list").add(o);
            }
            result.addProperty("month_order", String.valueOf(orders));
            result.addProperty("month_coupon", String.valueOf(coupons));
            result.addProperty("month_total", total.toPlainString());
        }
        result.add("list", list);
        return Backend.ok(result);
    }

    /** Performance for query_date ("first,last"; empty: this month up to today). */
    synchronized JsonObject statistics(Drivers.Driver d, String queryDate) {
        long[] span = range(queryDate);
        List<Orders.Order> done = finished(d, span);
        int open = 0;
        for (Orders.Order o : backend.orders.open(d)) {
            open += in(o.createdAt, span) ? 1 : 0;
        }
        BigDecimal amount = BigDecimal.ZERO;
        for (Orders.Order o : done) {
            amount = amount.add(BigDecimal.valueOf(o.amount));
        }
        JsonObject result = new JsonObject();
        result.addProperty("thisMonthOrderTimes", duration(online(d, span)));
        result.addProperty("thisMonthOrderAmount", money(amount));
        result.addProperty("thisMonthOrderCount", String.valueOf(done.size()));
        result.addProperty("thisMonthOrderCompleteRate", (done.isEmpty() ? 0 : done.size() * 100 / (done.size() + open)) + "%");
        result.addProperty("thisMonthComplainOrder", String.valueOf(account(d).complaints));
        result.addProperty("thisMonthServiceScore", d.score);
        return Backend.ok(result);
    }

    /**
     * driver.user.performance by "type": "wallet_log" the fares booked in "date" ("first,last"),
     * as totals by pay method, by day for pre_pay_method, or the fares of the day info_time;
     * "order_list" the finished orders by day; "order_time" the online time by day.
     */
    synchronized JsonObject performance(Drivers.Driver d, Request r) {
        String type = r.get("type");
        JsonObject result = new JsonObject();
        if ("order_time".equals(type)) {
            return Backend.ok(onlineTime(d, range(r.get("start_time") + "," + r.get("end_time")), Integer.parseInt(r.get("page"))));
        }
        long[] span = range(r.get("date"));
        Map<String, BigDecimal> sums = new LinkedHashMap<String, BigDecimal>();
        if ("order_list".equals(type)) {
            for (Orders.Order o : finished(d, span)) {
                add(sums, format("yyyy-MM-dd", o.finishedAt), BigDecimal.ONE);
            }
            List<String> days = new ArrayList<String>(sums.keySet());
            int page = Integer.parseInt(r.get("page"));
            JsonArray list = new JsonArray();
            for (String day : days.subList(Math.min(days.size(), (page - 1) * 10), Math.min(days.size(), page * 10))) {
                JsonObject o = new JsonObject();
                o.addProperty("date", day);
                o.addProperty("order", sums.get(day).intValue());
                list.add(o);
            }
            result.add("order_list", list);
            return Backend.ok(result);
        }
        String payMethod = r.value("pre_pay_method");
        String day = r.value("info_time");
        if (payMethod == null) {
            sums.put("online", BigDecimal.ZERO);
            sums.put("offline", BigDecimal.ZERO);
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (Entry e : account(d).log) {
            if (e.payMethod == null || !in(e.time, span)) {
                continue;
            }
            total = total.add(e.amount);
            if (payMethod == null) {
                add(sums, e.payMethod, e.amount);
            } else if (payMethod.equals(e.payMethod) && day == null) {
                add(sums, format("yyyy-MM-dd", e.time), e.amount);
            } else if (payMethod.equals(e.payMethod) && day.equals(format("yyyy-MM-dd", e.time))) {
                JsonObject o = new JsonObject();
                o.addProperty("date", format("HH:mm", e.time));
                o.addProperty("money", money(e.amount));
                list.add(o);
            }
        }
        if (payMethod == null) {
            for (String method : sums.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", method);
                o.addProperty("name", "online".equals(method) ? "线上支付" : "线下支付");
                o.addProperty("money", money(sums.get(method)));
                list.add(o);
            }
            result.addProperty("money", money(total));
            result.add("echart", list);
            return Backend.ok(result);
        }
        if (day == null) {
            for (String date : sums.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", date);
                o.addProperty("money", money(sums.get(date)));
                list.add(o);
            }
        }
        result.add("detail_list", list);
        return Backend.ok(result);
    }

    /** MonthOnlineTimeEntity: the total, the first time online and last offline, ten days a page. */
    private JsonObject onlineTime(Drivers.Driver d, long[] span, int page) {
        Map<String, long[]> days = new LinkedHashMap<String, long[]>();
        long total = 0;
        long first = 0;
        long last = 0;
        for (long[] p : backend.lbs.periods(d)) {
            if (p[1] <= span[0] || p[0] >= span[1]) {
                continue;
            }
            String date = format("yyyy-MM-dd", p[0]);
            long[] day = days.containsKey(date) ? days.get(date) : new long[] {p[0], p[1], 0};
            day[1] = p[1];
            day[2] += p[1] - p[0];
            days.put(date, day);
            total += p[1] - p[0];
            first = first == 0 ? p[0] : first;
            last = p[1];
        }
        JsonArray list = new JsonArray();
        List<String> dates = new ArrayList<String>(days.keySet());
        for (String date : dates.subList(Math.min(dates.size(), (page - 1) * 10), Math.min(dates.size(), page * 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("online", format("HH:mm", days.get(date)[0]));
            o.addProperty("offline", format("HH:mm", days.get(date)[1]));
            o.addProperty("time", duration(days.get(date)[2]));
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("amount", duration(total));
        result.addProperty("online", first == 0 ? "" : format("yyyy-MM-dd HH:mm", first));
        result.addProperty("offline", last == 0 ? "" : format("yyyy-MM-dd HH:mm", last));
        result.add("order_time", list);
        return result;
    }

    /** UploadResultNew: the code is stored and served; the first one becomes the default. */
    synchronized JsonObject uploadCode(Drivers.Driver d, String codeType, byte[] image) {
        if (image == null || image.length == 0 || !"1".equals(codeType) && !"2".equals(codeType)) {
            return Backend.error(Backend.BAD_REQUEST, "请上传收钱码图片");
        }
        Account a = account(d);
        codeImages.add(image);
        if (a.codes.isEmpty()) {
            a.defaultCode = Integer.parseInt(codeType);
        }
        a.codes.put(codeType, backend.url() + "moneycodes/" + codeImages.size() + ".jpg");
        JsonObject result = new JsonObject();
        result.addProperty("codeType", Integer.parseInt(codeType));
        result.addProperty("url", a.codes.get(codeType));
        return Backend.ok(result);
    }

    /** state_type "delete" removes the code of code_type, "default_code" makes it the default. */
    synchronized JsonObject updateCode(Drivers.Driver d, String state, String codeType) {
        Account a = account(d);
        if (!a.codes.containsKey(codeType)) {
            return Backend.error(Backend.NOT_FOUND, "没有该收钱码");
        }
        if ("delete".equals(state)) {
            a.codes.remove(codeType);
        } else if ("default_code".equals(state)) {
            a.defaultCode = Integer.parseInt(codeType);
        } else {
            return Backend.error(Backend.BAD_REQUEST, "unknown state_type: " + state);
        }
        JsonObject result = new JsonObject();
        result.addProperty("requestId", String.valueOf(++codeUpdates));
        return Backend.ok(result);
    }

    private synchronized Backend.Page codeImage(String name) {
        String n = name.replace(".jpg", "");
        if (!n.matches("\\d+") || Integer.parseInt(n) < 1 || Integer.parseInt(n) > codeImages.size()) {
            return null;
        }
        return new Backend.Page("image/jpeg", codeImages.get(Integer.parseInt(n) - 1));
    }

    private List<Orders.Order> finished(Drivers.Driver d, long[] span) {
        List<Orders.Order> list = new ArrayList<Orders.Order>();
        for (Orders.Order o : backend.orders.finishedSince(d, span[0])) {
            if (o.finishedAt < span[1]) {
                list.add(o);
            }
        }
        return list;
    }

    private long online(Drivers.Driver d, long[] span) {
        long total = 0;
        for (long[] p : backend.lbs.periods(d)) {
            total += Math.max(0, Math.min(p[1], span[1]) - Math.max(p[0], span[0]));
        }
        return total;
    }

    private static void add(Map<String, BigDecimal> sums, String key, BigDecimal amount) {
        sums.put(key, sums.containsKey(key) ? sums.get(key).add(amount) : amount);
    }

    private static boolean in(long time, long[] span) {
        return time >= span[0] && time < span[1];
    }

    /**
     * The app's periods as [start, end) in ms: "first,last" (days as y-M-d, the last one
     * included), "y-M" a month, empty or null this month up to today.
     */
    static long[] range(String value) {
        Calendar c = Calendar.getInstance();
        if (value == null || value.trim().isEmpty()) {
            c.setTimeInMillis(day(format("yyyy-MM-dd", System.currentTimeMillis())));
            c.add(Calendar.DAY_OF_MONTH, 1);
            return new long[] {day(format("yyyy-MM", System.currentTimeMillis())), c.getTimeInMillis()};
        }
        String[] ends = value.split(",");
        c.setTimeInMillis(day(ends[ends.length - 1]));
        c.add(ends.length == 1 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        return new long[] {day(ends[0]), c.getTimeInMillis()};
    }

    private static long day(String date) {
        String[] p = date.trim().split("-");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, p.length > 2 ? Integer.parseInt(p[2]) : 1);
        return c.getTimeInMillis();
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String duration(long ms) {
        long minutes = ms / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void readBanks() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("stubs/backend/backend/banks.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    branches.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
