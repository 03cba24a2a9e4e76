/*
 * start runs the Servidor process, seeds a GPS fix, then builds each launcher activity, drains its
 * background tasks and prints it, and destroys the server whatever happens. MapaTest reuses the
 * helpers in the same order: server first, location before building, tasks after.
 */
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

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Starts the app in Robolectric, its host, as a launcher does: each activity the manifest marks
 * MAIN/LAUNCHER, through its launch intent, with a last known location on the device and the web
 * service stand-in running. Prints what each screen shows. Run by mvn -q test -Dtest=Launcher.
 */
@RunWith(AppTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Started before any activity, so requests made while a screen is created find it
        // listening.
        Process servidor = startServidor();
        try {
            Application app = RuntimeEnvironment.getApplication();
            setLastKnownLocation(-23.5614, -46.6559);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
                // Copying main keeps its action, category and package; setClassName then makes the
                // intent point at exactly this activity.
                Intent launch = new Intent(main).setClassName(app, info.activityInfo.name);
                Activity screen = Robolectric.buildActivity(
                        Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
                // Without draining here, screens whose content comes from a background task would
                // print before that content arrives.
                finishTasks();
                // " (closed)" marks a screen that called finish while starting, as Mapa does when
                // the service doesn't answer.
                System.out.println("== " + screen.getTitle() + (screen.isFinishing() ? " (closed)" : ""));
                print(screen.getWindow().getDecorView());
            }
        } finally {
            servidor.destroy();
            servidor.waitFor();
        }
    }

    /** Starts the dentist web service stand-in and waits until it listens. */
    static Process startServidor() throws Exception {
        // The path is relative to the working directory, so this must run from the project root;
        // java given a .java file runs it from source, and inheritIO sends the server's output to
        // the test's.
        Process servidor = new ProcessBuilder("java", "stubs/dentistas/Servidor.java").inheritIO().start();
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 4430)) {
                return servidor;
            } catch (IOException e) {
                // If the process has died, for example because the port is taken, polling would
                // never succeed, so the last connection error is thrown instead.
                if (!servidor.isAlive()) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Gives the device a last known GPS location, as a phone would have. */
    static void setLastKnownLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(GPS_PROVIDER, true);
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        locations.setLastKnownLocation(GPS_PROVIDER, here);
    }

    /** Lets the AsyncTasks started so far finish and deliver their results. */
    static void finishTasks() throws Exception {
        // The serial executor runs one task at a time in submission order, so this no-op finishes
        // only after every AsyncTask queued before it; get throws TimeoutException after 60
        // seconds.
        FutureTask<Void> tasksDone = new FutureTask<Void>(Thread::yield, null);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        tasksDone.get(60, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, so idling it delivers the task results to
        // the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * AdapterView is tested before ViewGroup because it is one; its rows are built from the
     * adapter, so rows off screen print too. Line breaks become " | " and empty text is skipped.
     */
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
