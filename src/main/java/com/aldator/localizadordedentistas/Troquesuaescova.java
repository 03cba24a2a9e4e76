/*
 * Opens a date picker as soon as the screen is created, starting at today's date, and shows the
 * chosen date as a day/month/year toast. `showDialog` and `onCreateDialog` are linked through
 * `dialog_id` by the managed dialog mechanism, and both share the `day`, `month` and `yr` fields.
 */
package com.aldator.localizadordedentistas;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

public class Troquesuaescova extends ActionBarActivity {

    private Toolbar toolbar;
    static final int dialog_id =1 ;
    int month,day,yr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troquesuaescova);

        toolbar = (Toolbar)findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // `Calendar.MONTH` is zero-based, and `month` keeps that form until it is displayed.
        final Calendar c = Calendar.getInstance();

        day = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH);
        yr = c.get(Calendar.YEAR);


        // On the first call for this id, `showDialog` makes the framework call `onCreateDialog`
        // with it. The `day`, `month` and `yr` fields must be set before this line, because the
        // picker is built from them.
        showDialog(dialog_id);

    }
    @Override
    protected Dialog onCreateDialog(int id){
        switch(id) {
            case dialog_id:
                return new DatePickerDialog(this, mDataSetListener, yr, month, day);
        }
        // Any id other than `dialog_id` yields no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDataSetListener = new DatePickerDialog.OnDateSetListener(){

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            day = dayOfMonth;
            month = monthOfYear;
            yr = year;

            // One is added to the month because `monthOfYear` is zero-based. For example, day 5
            // with `monthOfYear` 0 shows as `Lembrete:5/1/` followed by the year.
            Toast.makeText(getBaseContext(), "Lembrete:"+ day+ "/"+ (month+1)+"/"+ yr ,Toast.LENGTH_LONG).show();
        }
    };






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_troquesuaescova, menu);


            // Only the infos item gets an intent here. Choosing it opens `Informacao` through the
            // base class menu handling.
            MenuItem item3= menu.findItem(R.id.infos);
            Intent intent3 = new Intent(this, Informacao.class);
            item3.setIntent(intent3);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
