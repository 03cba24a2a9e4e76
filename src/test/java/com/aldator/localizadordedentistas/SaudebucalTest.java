/*
 * Checks Saudebucal's nine topic rows against the title array and the expected drawables, that row
 * 3 starts nothing while row 0 opens Caries, and that Caries lists the caries array in order.
 */
package com.aldator.localizadordedentistas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SaudebucalTest {

    @Test
    public void listsNineTopicsWithTheirImagesAndRowZeroOpensCariesTips() {
        Saudebucal saudebucal = Robolectric.buildActivity(Saudebucal.class).setup().get();
        ListView lista = (ListView) saudebucal.findViewById(R.id.listasaude);
        String[] titles = saudebucal.getResources().getStringArray(R.array.title);
        // Expected image for each row, in the same order as the title array.
        int[] images = {R.drawable.carie, R.drawable.clareamento, R.drawable.aparelho, R.drawable.mauhalito,
                R.drawable.diabetes, R.drawable.gengivite, R.drawable.implantes, R.drawable.lesoes,
                R.drawable.sensibilidade};
        assertEquals(9, lista.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            // A null convertView makes the adapter build every row, even rows not on screen.
            View row = lista.getAdapter().getView(i, null, lista);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textView3)).getText().toString());
            ImageView image = (ImageView) row.findViewById(R.id.imageView5);
            // getCreatedFromResId names the drawable resource the image was loaded from.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // performItemClick(view, position, id): row 3 is expected to start nothing.
        lista.performItemClick(null, 3, 3);
        assertNull(shadowOf(saudebucal).getNextStartedActivity());
        lista.performItemClick(null, 0, 0);
        Intent started = shadowOf(saudebucal).getNextStartedActivity();
        assertEquals(Caries.class.getName(), started.getComponent().getClassName());

        // Built with the intent Saudebucal started, as the system would.
        Caries caries = Robolectric.buildActivity(Caries.class, started).setup().get();
        ListView tips = (ListView) caries.findViewById(R.id.listacarie);
        String[] expected = caries.getResources().getStringArray(R.array.caries);
        String[] shown = new String[tips.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            // Each tip row is itself a TextView.
            shown[i] = ((TextView) tips.getAdapter().getView(i, null, tips)).getText().toString();
        }
        assertArrayEquals(expected, shown);
    }
}
