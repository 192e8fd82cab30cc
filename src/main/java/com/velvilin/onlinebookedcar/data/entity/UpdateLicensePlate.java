/*
 * Serializable holder for a single public request_id string.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class UpdateLicensePlate implements Serializable {

    public String request_id;

}
