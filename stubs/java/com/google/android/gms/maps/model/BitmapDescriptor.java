// Stand-in for the map library's marker image (com.google.android.gms.maps.model), which cannot be
// had: a drawable resource id or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, 0 for a bitmap image. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, null for a resource image. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
