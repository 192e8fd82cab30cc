package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.Attache;

public class AttacheHolder {

    public AttacheHolder(Attache value) {
        this.attache = value;
    }

    /**
     * The field is public, so it can be changed without the setter.
     */
    public Attache attache;

    public Attache getAttache() {
        return attache;
    }

    public void setAttache(Attache attache) {
        this.attache = attache;
    }
}
