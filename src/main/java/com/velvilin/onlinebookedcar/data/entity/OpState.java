/*
 * Wraps one int, queue_state, behind a getter and setter; it reads 0 until set.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * 运营状态
 *
 */
public class OpState implements Serializable{
    private int queue_state;

    public int getQueue_state() {
        return queue_state;
    }

    public void setQueue_state(int queue_state) {
        this.queue_state = queue_state;
    }
}
