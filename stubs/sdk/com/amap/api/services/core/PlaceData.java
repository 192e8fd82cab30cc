// Stand-in helper for the AMap search/location SDKs: the small list of places in places.txt that the
// POI search, the location client and the navigator answer from (instead of AMap's remote service).
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceData {

    public static final class Place {
        public String id, name, address, street, streetNum, province, city, cityCode, adCode, district;
        public double latitude, longitude;
    }

    private static List<Place> places;

    private PlaceData() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try {
                InputStream in = PlaceData.class.getResourceAsStream("places.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\\|", -1);
                    Place p = new Place();
                    p.id = f[0];
                    p.name = f[1];
                    p.address = f[2];
                    p.street = f[3];
                    p.streetNum = f[4];
                    p.latitude = Double.parseDouble(f[5]);
                    p.longitude = Double.parseDouble(f[6]);
                    p.province = f[7];
                    p.city = f[8];
                    p.cityCode = f[9];
                    p.adCode = f[10];
                    p.district = f[11];
                    list.add(p);
                }
                reader.close();
            } catch (Exception e) {
                throw new IllegalStateException("places.txt not readable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public static Place byId(String id) {
        for (Place p : all()) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(double latitude, double longitude, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        LatLng here = new LatLng(latitude, longitude);
        for (Place p : all()) {
            double d = AMapUtils.calculateLineDistance(here, new LatLng(p.latitude, p.longitude));
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Places whose name or address holds the keyword, inside the area named by city (a city or
     * district name with or without its 市/区 suffix, a city code or an ad code; empty = whole country).
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<Place>();
        String key = keyword == null ? "" : keyword.trim();
        for (Place p : all()) {
            if (!key.isEmpty() && !p.name.contains(key) && !p.address.contains(key)) continue;
            if (!inArea(p, city)) continue;
            found.add(p);
        }
        return found;
    }

    private static boolean inArea(Place p, String area) {
        if (area == null || area.trim().isEmpty()) return true;
        String a = area.trim();
        return a.equals(p.cityCode) || a.equals(p.adCode)
                || p.city.startsWith(a) || a.startsWith(p.city)
                || p.district.startsWith(a) || a.startsWith(p.district)
                || (a.length() == 6 && p.adCode.startsWith(a.substring(0, 4)) && a.endsWith("00"));
    }

    public static PoiItem toPoiItem(Place p) {
        PoiItem item = new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), p.name, p.address);
        item.provinceName = p.province;
        item.cityName = p.city;
        item.adCode = p.adCode;
        item.adName = p.district;
        return item;
    }
}
