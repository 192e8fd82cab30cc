// In-process replacement of the app's server, for the start and the tests: wallets, bank cards and withdrawals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each driver's balances by the app's balance types ("10" 留存, of which a part is blocked; "20"
 * 可提现; "30" 直接提现), the bound bank card and the withdrawals made. A run places balances with
 * {@link #deposit}; the bank list comes from banks.txt beside this file (read from the project root).
 */
public class Wallet {

    /** A withdrawal the balance does not cover. */
    public static final int OVER_BALANCE = 4101;

    public static class Account {
        public final Map<String, BigDecimal> balances = new HashMap<String, BigDecimal>();
        public BigDecimal blocked = BigDecimal.ZERO;
        /** The bound card: the bank fields as the app sent them; empty when none. */
        public final Map<String, String> card = new LinkedHashMap<String, String>();
        public final List<Map<String, String>> withdrawals = new ArrayList<Map<String, String>>();

        public BigDecimal balance(String type) {
            BigDecimal b = balances.get(type);
            return b == null ? BigDecimal.ZERO : b;
        }

        /** What a withdrawal of the type may take: the 留存 balance less its blocked part. */
        public BigDecimal available(String type) {
            return "10".equals(type) ? balance(type).subtract(blocked) : balance(type);
        }
    }

    private static final String[] CARD_FIELDS = {"bank_card_sn", "bank_name", "bank_name_id", "account_name", "bank_outlets",
            "bank_outlets_id", "bank_province", "bank_province_id", "bank_city", "bank_city_id", "bank_district", "bank_district_id"};

    private final Drivers drivers;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<String[]> branches = new ArrayList<String[]>();

    Wallet(Backend backend, Drivers drivers) {
        this.drivers = drivers;
        readBanks();
        backend.methods.put("driver.user.getUserInfo", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return userInfo(drivers.byToken(Drivers.token(r)));
            }
        });
        backend.methods.put("driver.user.bankInfo", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return bankInfo(drivers.byToken(Drivers.token(r)));
            }
        });
        backend.methods.put("driver.user.BanksList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return banks(r.value("bank_id"), r.value("province_id"), r.value("city_id"));
            }
        });
        backend.methods.put("driver.user.bankAdd", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return bankAdd(drivers.byToken(Drivers.token(r)), r);
            }
        });
        backend.methods.put("driver.user.withdrawAdd", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return withdraw(drivers.byToken(Drivers.token(r)), r);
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
        Account a = account(d);
        a.balances.put(type, a.balance(type).add(new BigDecimal(amount)));
    }

    synchronized JsonObject userInfo(Drivers.Driver d) {
        if (d == null) {
            return Backend.error(Drivers.NOT_LOGGED_IN, "请重新登录");
        }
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
        JsonObject result = new JsonObject();
        result.add("user_info", info);
        return Backend.ok(result);
    }

    synchronized JsonObject bankInfo(Drivers.Driver d) {
        if (d == null) {
            return Backend.error(Drivers.NOT_LOGGED_IN, "请重新登录");
        }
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

    /** No bank: the banks; a bank: its provinces; and a province: its cities; and a city: its branches. */
    JsonObject banks(String bank, String province, String city) {
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<String>();
        for (String[] b : branches) {
            if (bank != null && !bank.equals(b[0]) || province != null && !province.equals(b[2]) || city != null && !city.equals(b[4])) {
                continue;
            }
            int level = bank == null ? 0 : province == null ? 2 : city == null ? 4 : 6;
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

    synchronized JsonObject bankAdd(Drivers.Driver d, Request r) {
        if (d == null) {
            return Backend.error(Drivers.NOT_LOGGED_IN, "请重新登录");
        }
        if (r.value("bank_card_sn") == null || r.value("bank_name_id") == null) {
            return Backend.error(Backend.BAD_REQUEST, "请填写开户卡号和开户银行");
        }
        Account a = account(d);
        a.card.clear();
        for (String f : CARD_FIELDS) {
            a.card.put(f, r.get(f) == null ? "" : r.get(f));
        }
        a.card.put("driver_id", d.id);
        return Backend.ok(new JsonObject());
    }

    /** Takes the amount ("balance") from the balance of "balance_type" and records the withdrawal. */
    synchronized JsonObject withdraw(Drivers.Driver d, Request r) {
        if (d == null) {
            return Backend.error(Drivers.NOT_LOGGED_IN, "请重新登录");
        }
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
        a.balances.put(type, a.balance(type).subtract(amount));
        Map<String, String> w = new LinkedHashMap<String, String>();
        w.put("balance_type", type);
        w.put("balance", amount.toPlainString());
        w.put("bank_card_sn", r.get("bank_card_sn"));
        w.put("bank_name", r.get("bank_name"));
        a.withdrawals.add(w);
        return Backend.ok(new JsonObject());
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
