/*
 * Shows the `caries` string array resource as a list, with one row per entry. An inner adapter
 * inflates `carie_row` for each row and writes that entry into its `titulocarie` text view. The
 * action bar menu comes from `menu_caries`, and only its settings item is consumed here.
 */
package com.aldator.localizadordedentistas;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class Caries extends ActionBarActivity {
  ListView listacarie;
  String[] titulocarie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caries);


        // The array must be loaded before the adapter is built, because the adapter's row count
        // and row text both come from it.
        titulocarie = getResources().getStringArray(R.array.caries);


        listacarie = (ListView) findViewById(R.id.listacarie);
        VivzAdapter adapter = new VivzAdapter(this, titulocarie);
        listacarie.setAdapter(adapter);
    }

        /**
         * The row count comes from the array passed to `super`. `getView` indexes its own field,
         * which holds the same array reference, so positions always line up.
         */
        class VivzAdapter extends ArrayAdapter<String>
        {
            Context context;
            String[] titulocarie;


            VivzAdapter (Context c, String[] titulocarie)
            {
             super(c, R.layout.carie_row, R.id.titulocarie, titulocarie);
                this.context=c;
                this.titulocarie = titulocarie;


            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A fresh row is inflated on every call and `convertView` is ignored. Passing
                // false for `attachToRoot` leaves adding the row to the `ListView`.
                View row=inflater.inflate(R.layout.carie_row, parent, false);
                TextView myTitle = (TextView) row.findViewById(R.id.titulocarie);

                myTitle.setText(titulocarie[position]);



                return row;


            }


        }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_caries, menu);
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
            // The settings item is consumed and does nothing; every other item falls through to
            // the base class handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
