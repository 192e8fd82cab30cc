package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The reasons (dictionary of driver.intercity.getdictionary) offered when an intercity order is
 * cancelled.
 */
public class ChangeReasonModel implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
