package com.aldator.localizadordedentistas;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Starts the app in Robolectric, its host, as a launcher does: each activity the manifest marks
 * MAIN/LAUNCHER, through its launch intent, with a last known location on the device. Prints what
 * each screen shows. Not a test: run it with mvn test -Dtest=Launcher (see the README).
 */
@RunWith(AppTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(GPS_PROVIDER, true);
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(-23.5614);
        here.setLongitude(-46.6559);
        locations.setLastKnownLocation(GPS_PROVIDER, here);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            Intent launch = new Intent(main).setClassName(app, info.activityInfo.name);
            Activity screen = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            // Lets a started AsyncTask finish and deliver its result.
            FutureTask<Void> tasksDone = new FutureTask<Void>(Thread::yield, null);
            AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
            tasksDone.get(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("== " + screen.getTitle() + (screen.isFinishing() ? " (closed)" : ""));
            print(screen.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text.toString().replace("\n", " | "));
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
