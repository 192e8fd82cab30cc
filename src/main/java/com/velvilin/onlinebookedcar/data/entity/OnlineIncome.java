/*
 * Extends BaseResult with a chain that runs from result to data to user_wallet to a list of Online
 * trade rows. All four are inner classes with public fields only.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class OnlineIncome extends BaseResult {
    public Body result;

    public class Body {
        public Data data;
    }

    public class Data {
        public Wallet user_wallet;
        public String apply_online_pay_url;
        public int online_pay_state;
    }

    public class Wallet {
        public String online_cost;
        public String online_amount;
        public String query_date;
        public List<Online> list;
        /**
         * totalCount is an Integer, so it can be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer totalCount;
        public String pay_rate;
    }

    public class Online {
        public String trade_amount;
        public String passenger_nickname;
        public String pay_type;
        public String trade_cost;
        public String finish_time;
        public String order_number;
        public String order_type;
        public String passenger_cover;
    }

}
