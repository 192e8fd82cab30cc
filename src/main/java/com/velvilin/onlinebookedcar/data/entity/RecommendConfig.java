/*
 * Carries an optional Recommend block of bigTitle, smallTitle and content; isResultSuccess reports
 * only whether result is non-null.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class RecommendConfig extends BaseResult {
    public Recommend result;

    public boolean isResultSuccess() {
        return result != null;
    }

    public class Recommend {
        public String bigTitle;
        public String smallTitle;
        public String  content;
    }
}
