// Stand-in for Baidu location's BDLocation: a fix of the stand-in device, taken from the system
// properties location.latitude, location.longitude, location.city, location.address,
// location.district, location.street and location.describe (defaults: 45.75, 126.63, 哈尔滨市,
// the city name, then "").
package com.baidu.location;

public class BDLocation {

    private final double latitude = Double.parseDouble(System.getProperty("location.latitude", "45.75"));
    private final double longitude = Double.parseDouble(System.getProperty("location.longitude", "126.63"));
    private final String city = System.getProperty("location.city", "哈尔滨市");
    private final String address = System.getProperty("location.address", city);
    private final String district = System.getProperty("location.district", "");
    private final String street = System.getProperty("location.street", "");
    private final String describe = System.getProperty("location.describe", "");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getLocationDescribe() {
        return describe;
    }
}
