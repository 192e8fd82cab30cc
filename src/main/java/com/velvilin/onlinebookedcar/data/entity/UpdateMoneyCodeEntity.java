/*
 * Plain holder with one public requestId field; unlike its neighbours, it is not Serializable.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class UpdateMoneyCodeEntity {

    public  String requestId;
}
