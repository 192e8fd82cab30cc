// Stand-in for the AMap search SDK: the answer to an address-to-point query (never sent here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
