// Stand-in for the AMap map SDK's com.amap.api.maps.CameraUpdateFactory (not served by any registry here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
