/*
 * Wraps one HXReceivedAttach value handed to the constructor.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.HXReceivedAttach;

public class AttacheHolder {

    public AttacheHolder(HXReceivedAttach value) {
        this.attache = value;
    }

    /**
     * Public as well as exposed through accessors, so callers may read or reassign it directly.
     */
    public HXReceivedAttach attache;

    public HXReceivedAttach getAttache() {
        return attache;
    }

    public void setAttache(HXReceivedAttach attache) {
        this.attache = attache;
    }
}
