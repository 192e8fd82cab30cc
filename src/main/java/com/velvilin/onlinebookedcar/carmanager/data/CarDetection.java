/*
 * Models a car's score report: a car bean with the score, rank, comment and check time, plus a
 * list of deduction categories. Each category has a title, two scores and its single deductions,
 * and each deduction is tied by no to a fault record. Scores, ranks and the check time are all
 * kept as strings, so a reader parses them itself. Every class is Serializable, so a report can be
 * put into an Intent or Bundle.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * A car's score report: the score, its rank and comment, and the deductions by category.
 */
public class CarDetection implements Serializable {

    private CarBean car;

    public CarBean getCar() {
        return car;
    }

    public static class CarBean implements Serializable {
        private String score;
        private String rank;
        private String comment;
        /** Seconds, as text. */
        private String check_time;
        private List<Diacrisis> diacrisis;

        public String getScore() {
            return score;
        }

        public String getRank() {
            return rank;
        }

        public String getComment() {
            return comment;
        }

        public String getCheck_time() {
            return check_time;
        }

        public List<Diacrisis> getDiacrisis() {
            return diacrisis;
        }
    }

    /**
     * One scoring category; its single deductions are in subd.
     */
    public static class Diacrisis implements Serializable {
        private String title;
        private String total_score;
        private String score;
        private List<Subd> subd;

        public String getTitle() {
            return title;
        }

        public String getTotal_score() {
            return total_score;
        }

        public String getScore() {
            return score;
        }

        public List<Subd> getSubd() {
            return subd;
        }
    }

    /**
     * One deduction; no is the fault record it came from.
     */
    public static class Subd implements Serializable {
        private int no;
        private String title;
        private String red_score;

        public int getNo() {
            return no;
        }

        public String getTitle() {
            return title;
        }

        public String getRed_score() {
            return red_score;
        }
    }
}
