/*
 * Opens screens, chooses toolbar menu items and checks which activity each one starts, if any;
 * also checks that Informacao shows its text.
 */
package com.aldator.localizadordedentistas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MenusTest {

    /** Chooses the item in the screen's action bar menu and gives the activity it started. */
    private static Class<?> choose(Class<? extends Activity> screen, int toolbar, int item) {
        // Every screen gets the same intent carrying a name extra, which Detalhes shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", "Dra. Ana");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work posted to the main thread during setup before the toolbar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Null when the item started nothing; otherwise the class the intent targets.
        return started == null ? null : shadowOf(started).getIntentClass();
    }

    @Test
    public void troqueAndInfosOpenTheirScreensAndSettingsDoesNothing() {
        // Detalhes' menu sits in the appcompat decor action bar, not in an app_bar toolbar of its
        // own layout.
        int decorBar = android.support.v7.appcompat.R.id.action_bar;
        assertEquals(Troquesuaescova.class, choose(Saudebucal.class, R.id.app_bar, R.id.troque));
        assertEquals(Informacao.class, choose(Saudebucal.class, R.id.app_bar, R.id.infos));
        // action_settings is handled without starting any activity.
        assertNull(choose(Saudebucal.class, R.id.app_bar, R.id.action_settings));
        assertEquals(Troquesuaescova.class, choose(Detalhes.class, decorBar, R.id.troque));
        assertEquals(Informacao.class, choose(Detalhes.class, decorBar, R.id.infos));
        assertEquals(Informacao.class, choose(Troquesuaescova.class, R.id.app_bar, R.id.infos));
    }

    @Test
    public void informacaoShowsTheAppsInformation() {
        Informacao informacao = Robolectric.buildActivity(Informacao.class).setup().get();
        ViewGroup content = (ViewGroup) informacao.findViewById(android.R.id.content);
        // The layout's root is itself the TextView holding the text.
        assertEquals(informacao.getString(R.string.informacao_texto),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
