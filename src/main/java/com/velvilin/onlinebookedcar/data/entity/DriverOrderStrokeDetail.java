/*
 * Carries one trip record in result, reusing DriverOrderStroke's nested OrderStroke type.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class DriverOrderStrokeDetail extends BaseResult{

    public DriverOrderStroke.OrderStroke result;

}
