/*
 * Checks that Troquesuaescova opens a date picker set to today and that confirming a date shows a
 * reminder toast for that date.
 */
package com.aldator.localizadordedentistas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class TroquesuaescovaTest {

    @Test
    public void opensTheDatePickerAtTodayAndRemindsOfTheChosenDate() {
        Robolectric.buildActivity(Troquesuaescova.class).setup();
        // Setup alone shows the dialog; no click is needed.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        picker.updateDate(2027, Calendar.JANUARY, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main thread by the click before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // updateDate takes a 0-based month, so JANUARY (0) shows as 1: day 5, month 0 and year
        // 2027 give "5/1/2027".
        assertEquals("Lembrete:5/1/2027", ShadowToast.getTextOfLatestToast());
    }
}
