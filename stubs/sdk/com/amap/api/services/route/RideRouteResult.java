// Stand-in for the AMap search SDK: only named by RouteSearch.OnRouteSearchListener (never produced here).
package com.amap.api.services.route;

public class RideRouteResult {
}
