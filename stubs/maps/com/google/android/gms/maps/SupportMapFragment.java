/*
 * Stand-in for Google Maps' SupportMapFragment (no Maps build is served and none runs here): it
 * draws no map. Its view is a list: the camera's target and zoom on one line, then one row per
 * marker with its icon, title and snippet; tapping a row is a tap on that marker's info window.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(view);
        return view;
    }

    /** The fragment's map, or null until its view exists. */
    public GoogleMap getMap() {
        return map;
    }
}
