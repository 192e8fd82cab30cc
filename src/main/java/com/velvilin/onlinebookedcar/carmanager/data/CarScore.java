package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a car's or a driver's score history.
 */
public class CarScore implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int current_page;
        private int last_page;
        private List<Score> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<Score> getData() {
            return data;
        }
    }

    /**
     * id is the report's number; check_time is in seconds; diff is the change from the report before.
     */
    public static class Score implements Serializable {
        private int id;
        private String score;
        private String diff;
        private long check_time;

        public int getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getDiff() {
            return diff;
        }

        public long getCheck_time() {
            return check_time;
        }
    }
}
