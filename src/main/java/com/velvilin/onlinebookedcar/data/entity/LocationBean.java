/*
 * Describes one place result with public fields for title, snippet, coordinates, place id and
 * distance, plus a few getters, one setter and a toString.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class LocationBean {


    /**
     * title : 北京市朝阳区麦子店街道建国门外大街2号
     * snippet :
     * latitude : 39.91069
     * longitude : 116.46186
     * poiId : B000A75MNR
     * distance : 413
     */
    public String title;
    public String snippet;
    /**
     * latitude and longitude have no getters, so callers read these public fields directly.
     */
    public double latitude;
    public double longitude;
    public String poiId;
    /**
     * distance is an int, 413 in the sample, with no unit attached in this class.
     */
    public int distance;

    public int getDistance() {
        return distance;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }


    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * The split signature is only layout; this prints all six fields and quotes the three string
     * ones.
     */
    @Override
    public String
    toString() {
        return "LocationBean{" +
                "title='" + title + '\'' +
                ", snippet='" + snippet + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", poiId='" + poiId + '\'' +
                ", distance=" + distance +
                '}';
    }
}
