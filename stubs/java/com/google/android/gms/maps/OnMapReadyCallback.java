// Stand-in for the map library's ready callback (com.google.android.gms.maps), which cannot be had:
// SupportMapFragment.getMapAsync hands the map to it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
