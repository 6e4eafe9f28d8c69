// Stand-in for the AMap map SDK's com.amap.api.maps.AMapOptions (not served by any registry here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class AMapOptions {
    private boolean zoomGestures = true, scrollGestures = true;
    private CameraPosition camera;

    public AMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
    public AMapOptions scrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; return this; }
    public AMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
}
