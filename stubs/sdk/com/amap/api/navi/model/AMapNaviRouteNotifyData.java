// Stand-in for the AMap navi SDK: only named by AMapNaviListener callbacks, which this stand-in never sends.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
