/*
 * Serializable holder for a single public integer count.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class PeccancyHandleEntity implements Serializable {

    public int count;
}
