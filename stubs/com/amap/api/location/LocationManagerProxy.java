// Stand-in for the AMap location SDK's com.amap.api.location.LocationManagerProxy (the AMap SDK is not
// served by any registry here). There is no positioning here: a request reports, on the main thread,
// the test position when one is set — by a test through setTestLocation(...) or at start by the
// system property amap.test.location="lat,lon[,cityCode[,province[,city[,district]]]]" — and
// otherwise a fix that failed (error code AMapLocException.ERROR_CODE_UNKNOWN), as the real SDK
// reports when it cannot locate.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
    public static final String TEST_LOCATION_PROPERTY = "amap.test.location";

    private static volatile AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Test hook: the position every later request reports; null makes requests fail again. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    /** Test hook: sets a test position from coordinates and address parts. */
    public static void setTestLocation(double latitude, double longitude, String cityCode, String province,
                                       String city, String district) {
        AMapLocation l = new AMapLocation("lbs");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setCityCode(cityCode);
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        testLocation = l;
    }

    private static AMapLocation currentTestLocation() {
        if (testLocation != null) return testLocation;
        String prop = System.getProperty(TEST_LOCATION_PROPERTY);
        if (prop == null || prop.trim().isEmpty()) return null;
        String[] p = prop.split(",", -1);
        AMapLocation l = new AMapLocation("lbs");
        l.setLatitude(Double.parseDouble(p[0].trim()));
        l.setLongitude(Double.parseDouble(p[1].trim()));
        if (p.length > 2) l.setCityCode(p[2].trim());
        if (p.length > 3) l.setProvince(p[3].trim());
        if (p.length > 4) l.setCity(p[4].trim());
        if (p.length > 5) l.setDistrict(p[5].trim());
        return l;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        AMapLocation test = currentTestLocation();
        final AMapLocation result;
        if (test != null) {
            result = new AMapLocation(test);
            result.setAMapException(new AMapLocException());
        } else {
            result = new AMapLocation(provider);
            result.setAMapException(new AMapLocException(AMapLocException.ERROR_CODE_UNKNOWN, "no position"));
        }
        result.setTime(System.currentTimeMillis());
        handler.post(() -> listener.onLocationChanged(result));
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /** Drops any fix not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
