/*
 * Carries a seat count reply, holding the remaining and total seats as ints inside a nested
 * serializable bean.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * 座位数实体类
 */
public class SeatRemainBean implements Serializable {

    /**
     * Null until setSeat is called, so callers must check it before reading counts.
     */
    private SeatBean seat;

    public SeatBean getSeat() {
        return seat;
    }

    public void setSeat(SeatBean seat) {
        this.seat = seat;
    }

    public static class SeatBean implements Serializable {
        /**
         * Both counts default to 0 when absent, and nothing here keeps remaining_seat at or below
         * total_seat.
         */
        private int remaining_seat;
        private int total_seat;

        public int getRemaining_seat() {
            return remaining_seat;
        }

        public int getTotal_seat() {
            return total_seat;
        }

        public void setRemaining_seat(int remaining_seat) {
            this.remaining_seat = remaining_seat;
        }

        public void setTotal_seat(int total_seat) {
            this.total_seat = total_seat;
        }
    }
}
