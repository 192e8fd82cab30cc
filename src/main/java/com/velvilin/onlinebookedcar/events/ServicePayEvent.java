package com.velvilin.onlinebookedcar.events;

/** A service fee was paid; flag is the pay type it was paid with. */
public class ServicePayEvent {

    private final String flag;

    public ServicePayEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
