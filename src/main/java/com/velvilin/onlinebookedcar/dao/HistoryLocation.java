/*
 * Plain entity that HistoryLocationDao maps column by column. readEntity builds it with the empty
 * constructor plus setters, and bindValues reads it back through the getters.
 */
package com.velvilin.onlinebookedcar.dao;

/**
 * A place the driver picked in the destination search, kept in the greenDAO history table
 * (HistoryLocationDao) so that it is offered again.
 */
public class HistoryLocation {

    /**
     * The id is null until the row is inserted; the DAO's updateKeyAfterInsert then stores the row
     * id here.
     */
    private Long id;
    private String address;
    private String adCode;
    private String city;
    private String district;
    private String province;
    private String poiId;
    /**
     * Latitude and longitude are primitives stored in NOT NULL columns, so an unset coordinate is
     * saved as 0.0 rather than as NULL.
     */
    private double latitude;
    private double longitude;
    /**
     * The flag is stored as an INTEGER column, 1 for true and 0 for false.
     */
    private boolean isHistory;

    /**
     * readEntity in the DAO relies on this no-argument constructor and fills every field
     * afterwards.
     */
    public HistoryLocation() {
    }

    /**
     * The arguments follow the same order as the table's columns, from _id through IS_HISTORY.
     */
    public HistoryLocation(Long id, String address, String adCode, String city, String district, String province,
                           String poiId, double latitude, double longitude, boolean isHistory) {
        this.id = id;
        this.address = address;
        this.adCode = adCode;
        this.city = city;
        this.district = district;
        this.province = province;
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isHistory = isHistory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The DAO calls this getter by its getIsHistory name when binding, so renaming it breaks
     * HistoryLocationDao.
     */
    public boolean getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }
}
