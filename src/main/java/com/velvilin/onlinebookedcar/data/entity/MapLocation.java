/*
 * Holds one location fix with address parts, heading and speed. The constructor sets latitude,
 * longitude, accuracy, adCode and cityCode. The other fields are filled later through setters that
 * return the same object, so the calls can chain. All fields are public, so code may also read or
 * write them directly.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class MapLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String city;
    public String adCode;
    public String cityCode;
    public String address;
    public String provice;
    public String poiName;
    /**
     * altitude, location_time and location_type start as empty strings rather than null, unlike
     * the other String fields, so reading them before any set gives a non-null value.
     */
    public String altitude = "";
    public String street;
    public String streetNum;
    public String district;
    /**
     * time, bearing and speed are primitives that stay 0 until their setters run, so a zero cannot
     * show whether a value was ever given.
     */
    public long time;
    public String location_time = "";
    public String location_type = "";
    public float bearing;
    public float speed;

    /**
     * @param adCode    区域编码
     * @param cityCode  城市编码
     */
    public MapLocation(double latitude, double longitude, float accuracy, String adCode, String cityCode) {
        // Only these five fields are set here; e.g. new MapLocation(lat, lng, acc, ad,
        // city).setCity(name).setStreet(s) leaves address, district and the rest at their
        // defaults.
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /**
     * The five constructor fields have no setters, so after construction they change only through
     * their public fields.
     */
    public String getAdCode() {
        return adCode;
    }

    public java.lang.String getAddress() {
        return address;
    }

    public java.lang.String getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public java.lang.String getCity() {
        return city;
    }

    public java.lang.String getCityCode() {
        return cityCode;
    }

    public java.lang.String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public java.lang.String getLocation_time() {
        return location_time;
    }

    public java.lang.String getLocation_type() {
        return location_type;
    }

    public double getLongitude() {
        return longitude;
    }

    public java.lang.String getPoiName() {
        return poiName;
    }

    public java.lang.String getProvice() {
        return provice;
    }

    public float getSpeed() {
        return speed;
    }

    public java.lang.String getStreet() {
        return street;
    }

    public java.lang.String getStreetNum() {
        return streetNum;
    }

    public long getTime() {
        return time;
    }

    /**
     * Each setter assigns its field and returns this, which lets several setters chain in one
     * expression.
     */
    public MapLocation setAddress(java.lang.String address) {
        this.address = address;
        return this;
    }

    public MapLocation setAltitude(java.lang.String altitude) {
        this.altitude = altitude;
        return this;
    }

    public MapLocation setBearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public MapLocation setCity(java.lang.String city) {
        this.city = city;
        return this;
    }

    public MapLocation setDistrict(java.lang.String district) {
        this.district = district;
        return this;
    }

    public MapLocation setLocation_time(java.lang.String location_time) {
        this.location_time = location_time;
        return this;
    }

    public MapLocation setLocation_type(java.lang.String location_type) {
        this.location_type = location_type;
        return this;
    }

    public MapLocation setPoiName(java.lang.String poiName) {
        this.poiName = poiName;
        return this;
    }

    public MapLocation setProvice(java.lang.String provice) {
        this.provice = provice;
        return this;
    }

    public MapLocation setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public MapLocation setStreet(java.lang.String street) {
        this.street = street;
        return this;
    }

    public MapLocation setStreetNum(java.lang.String streetNum) {
        this.streetNum = streetNum;
        return this;
    }

    public MapLocation setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Only latitude, longitude, accuracy, the two codes, bearing and speed are printed.
        // Address parts and time are left out, so two objects may print alike yet differ.
        return "MapLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", adCode='" + adCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", bearing=" + bearing +
                ", speed=" + speed +
                '}';
    }
}
