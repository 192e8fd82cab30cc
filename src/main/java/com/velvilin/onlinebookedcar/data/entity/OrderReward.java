/*
 * Wraps a reward list reply: result.list holds entries of title, a boxed money amount that may be
 * null, and date.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class OrderReward extends BaseResult {
    public Body result;

    public class Body{
        public List<Reward_Bean> list;
    }

    public class Reward_Bean{
        public String title;
        public Double money;
        public String date;
    }
}
