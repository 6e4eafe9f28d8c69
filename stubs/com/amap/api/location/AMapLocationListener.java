// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (the AMap SDK is not
// served by any registry here): a LocationListener that also receives AMapLocation fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
