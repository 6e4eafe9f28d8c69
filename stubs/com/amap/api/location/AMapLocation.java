// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (the AMap SDK is not served
// by any registry here): a Location with the address parts and the error the app reads. Its setters
// let a test build the position that LocationManagerProxy.setTestLocation reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private AMapLocException exception = new AMapLocException();
    private String province = "", city = "", district = "", street = "", road = "", poiName = "", cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(AMapLocation other) {
        super(other);
        exception = other.exception;
        province = other.province;
        city = other.city;
        district = other.district;
        street = other.street;
        road = other.road;
        poiName = other.poiName;
        cityCode = other.cityCode;
    }

    public AMapLocException getAMapException() { return exception; }
    public void setAMapException(AMapLocException e) { exception = e; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getRoad() { return road; }
    public void setRoad(String road) { this.road = road; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String poiName) { this.poiName = poiName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
}
