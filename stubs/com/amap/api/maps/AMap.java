// Stand-in for the AMap map SDK's com.amap.api.maps.AMap (not served by any registry here): makes the
// markers placed on it; no map tiles are drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) added.add(new Marker(o));
        return added;
    }
}
