/*
 * Adds no members; it is a distinct type reusing StopBean.StationListBean's fields and behavior.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class RuzhuBean extends StopBean.StationListBean {
}
