// Stand-in for the map library's camera position (com.google.android.gms.maps.model), which
// cannot be had: the centre of the view and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
