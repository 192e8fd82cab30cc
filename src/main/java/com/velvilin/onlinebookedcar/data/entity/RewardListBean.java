/*
 * Wraps a reward list reply whose body holds named entries, each with a total and a current
 * amount.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class RewardListBean extends BaseResult {
    public Body result;

    /**
     * These are inner, non-static classes, so each instance is tied to an enclosing
     * RewardListBean.
     */
    public class Reward {
        public double total;
        public double now;
        public String name;
    }

    public class Body {
        public List<Reward> list;
    }

    /**
     * Returns true whenever result is non-null, even when its list is null or empty.
     */
    public boolean isResultSuccess() {
        return result != null;
    }
}
