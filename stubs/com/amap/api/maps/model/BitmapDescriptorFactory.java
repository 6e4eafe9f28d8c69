// Stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptorFactory (not served by any
// registry here).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
