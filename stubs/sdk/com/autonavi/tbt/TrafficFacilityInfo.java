// Stand-in for the AMap navi SDK (com.autonavi.tbt): only named by AMapNaviListener.OnUpdateTrafficFacility.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
