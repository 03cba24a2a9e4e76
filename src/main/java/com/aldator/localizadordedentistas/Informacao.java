/*
 * Activity whose content view is the activity_informacao layout; onCreate only inflates it and
 * keeps no state.
 */
package com.aldator.localizadordedentistas;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows the app's information text; every infos menu item opens it.
 */
public class Informacao extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacao);
    }
}
