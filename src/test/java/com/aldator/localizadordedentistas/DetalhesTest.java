/*
 * Starts Detalhes with a filled intent and checks that every extra lands in its view and that the
 * call button dials telefone1, or shows a failure toast when the call can't start.
 */
package com.aldator.localizadordedentistas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DetalhesTest {
    /**
     * Same order as the views array in the first test: index i of one pairs with index i of the
     * other.
     */
    private static final String[] KEYS = {"name", "address", "especialidades", "telefone1", "num", "bairro",
            "complemento", "cidade", "estado", "cep"};

    private Detalhes detalhes;

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detalhes.class);
        for (String key : KEYS) {
            // telefone1 gets digits so the expected tel: URI is exact; every other key gets a
            // distinct value built from its name, e.g. "valor de cidade".
            intent.putExtra(key, key.equals("telefone1") ? "1133334444" : "valor de " + key);
        }
        detalhes = Robolectric.buildActivity(Detalhes.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) detalhes.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDentistAndLigarCallsItsPhone() {
        start();
        int[] views = {R.id.nome2, R.id.endereco2, R.id.especialidades, R.id.telefone, R.id.numero2,
                R.id.bairro2, R.id.complemento2, R.id.cidade2, R.id.estado2, R.id.cep2};
        for (int i = 0; i < views.length; i++) {
            assertEquals(detalhes.getIntent().getStringExtra(KEYS[i]), text(views[i]));
        }

        detalhes.findViewById(R.id.ligar).performClick();
        Intent call = shadowOf(detalhes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1133334444", call.getDataString());
    }

    @Test
    public void aRefusedCallShowsTheFailureToast() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so the ACTION_CALL intent fails and Detalhes must show its
        // failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start();
        detalhes.findViewById(R.id.ligar).performClick();
        assertEquals("Sua Ligacao falhou...", ShadowToast.getTextOfLatestToast());
    }
}
