package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's emergency contacts after a query, insert or delete.
 */
public class ContactList implements Serializable {

    private List<Contact> list;

    public List<Contact> getList() {
        return list;
    }

    public void setList(List<Contact> list) {
        this.list = list;
    }
}
