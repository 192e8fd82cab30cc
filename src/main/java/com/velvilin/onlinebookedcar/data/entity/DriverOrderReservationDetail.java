/*
 * Carries one reservation in result, reusing DriverOrderReservation's nested Reservation type.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class DriverOrderReservationDetail extends BaseResult implements  Serializable{
    public DriverOrderReservation.Reservation result;

}
