/*
 * Stand-in for Google Maps' GoogleMap: it keeps the camera and the markers in the plain list view
 * of SupportMapFragment instead of drawing them.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final LinearLayout view;
    private final TextView camera;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(LinearLayout view) {
        this.view = view;
        camera = new TextView(view.getContext());
        view.addView(camera);
        showCamera();
    }

    /**
     * Does nothing here, where Google Maps shows the my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        showCamera();
    }

    /**
     * Moves at once, like moveCamera; Google Maps animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options.getTitle(), options.getSnippet());
        TextView row = new TextView(view.getContext());
        row.setText(options.getTitle() + "\n" + options.getSnippet());
        // Without an icon this throws NullPointerException, where Google Maps uses the default
        // marker.
        row.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().resourceId, 0, 0, 0);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        view.addView(row);
        return marker;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    private void showCamera() {
        camera.setText(target.latitude + ", " + target.longitude + " zoom " + zoom);
    }
}
