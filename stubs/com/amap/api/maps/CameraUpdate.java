// Stand-in for the AMap map SDK's com.amap.api.maps.CameraUpdate (not served by any registry here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
