// Stand-in for the map library's projection (com.google.android.gms.maps), which cannot be had:
// turns a position into a pixel of the map view with the Web Mercator projection, 256 pixels for
// the whole world at zoom 0, the camera target at the centre of the view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = worldX(location) - worldX(camera.target);
        double y = worldY(location) - worldY(camera.target);
        return new Point((int) Math.round(x * worldSize + width / 2.0), (int) Math.round(y * worldSize + height / 2.0));
    }

    /** 0 to 1 from west to east. */
    private static double worldX(LatLng location) {
        return (location.longitude + 180) / 360;
    }

    /** 0 to 1 from north to south. */
    private static double worldY(LatLng location) {
        double sin = Math.sin(Math.toRadians(location.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
