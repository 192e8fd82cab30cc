package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the messages of one type.
 */
public class MsgDetailList implements Serializable {

    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
