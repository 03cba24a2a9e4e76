package com.aldator.localizadordedentistas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MapaTest {

    /**
     * The location is seeded before the activity is built so Mapa finds it while starting;
     * finishTasks then lets its background work finish and post results.
     */
    private static Mapa openMapa() throws Exception {
        Launcher.setLastKnownLocation(-23.5614, -46.6559);
        Mapa mapa = Robolectric.buildActivity(Mapa.class).setup().get();
        Launcher.finishTasks();
        return mapa;
    }

    @Test
    public void showsTheDentistsWithin5KmAndATappedOneOpensItsDetails() throws Exception {
        Process servidor = Launcher.startServidor();
        try {
            Mapa mapa = openMapa();
            // In the stubbed map view, child 0 is the camera line and each later child is one
            // marker row, in the order the markers were added.
            ViewGroup map = (ViewGroup) mapa.getSupportFragmentManager().findFragmentById(R.id.map).getView();
            assertEquals("-23.5614, -46.6559 zoom 13.0", ((TextView) map.getChildAt(0)).getText().toString());
            // stubs/dentistas/dentistas.txt has five dentists within 5 km of that point, and two farther.
            String[] markers = {"Dra. Ana Souza\nAv. Paulista", "Dr. Bruno Lima\nRua Augusta",
                    "Dra. Carla Mendes\nRua Maria Paula", "Dra. Elisa Tanaka\nRua Domingos de Morais",
                    "Dr. Daniel Rocha\nAv. Brig. Faria Lima"};
            // Five markers plus the camera line give six children.
            assertEquals(markers.length + 1, map.getChildCount());
            for (int i = 0; i < markers.length; i++) {
                assertEquals(markers[i], ((TextView) map.getChildAt(i + 1)).getText().toString());
            }

            // Child 2 is the second marker row, Dr. Bruno Lima; clicking it acts as a tap on its
            // info window.
            map.getChildAt(2).performClick();
            Intent detalhes = shadowOf(mapa).getNextStartedActivity();
            assertEquals(Detalhes.class.getName(), detalhes.getComponent().getClassName());
            String[] keys = {"name", "address", "telefone1", "especialidades", "num", "bairro", "complemento",
                    "cidade", "estado", "cep"};
            StringBuilder extras = new StringBuilder();
            for (String key : keys) {
                extras.append(detalhes.getStringExtra(key)).append(';');
            }
            // The empty field between two semicolons is complemento, which is empty for this
            // dentist.
            assertEquals("Dr. Bruno Lima;Rua Augusta;1130623344;Implantes;1500;Consolação;;São Paulo;SP;01304-001;",
                    extras.toString());
        } finally {
            servidor.destroy();
            servidor.waitFor();
        }
    }

    @Test
    public void closesWhenTheServiceDoesNotAnswer() throws Exception {
        // No server runs in this test, and the other test destroys its own, so the connection
        // fails and Mapa is expected to finish.
        assertTrue(openMapa().isFinishing());
    }
}
