// Stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptor (not served by any
// registry here): a marker icon, kept as its drawable resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
