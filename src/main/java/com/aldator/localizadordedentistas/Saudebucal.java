/*
 * Lists the `title` string array, pairing each row with the drawable at the same index in
 * `images`, under a toolbar set as the action bar. Tapping the first row opens `Caries`; other
 * rows do nothing. The menu attaches intents to its troque and infos items, so choosing one opens
 * `Troquesuaescova` or `Informacao` through the base class menu handling.
 */
package com.aldator.localizadordedentistas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Saudebucal extends ActionBarActivity {

    private Toolbar toolbar;
    String[] saudeTitles;
    /**
     * Parallel to the title array: entry i is drawn beside title i. It therefore needs at least as
     * many entries as there are titles; its nine entries cover positions 0 through 8.
     */
    int[] images = {R.drawable.carie, R.drawable.clareamento, R.drawable.aparelho, R.drawable.mauhalito,R.drawable.diabetes,
            R.drawable.gengivite, R.drawable.implantes, R.drawable.lesoes, R.drawable.sensibilidade};

    ListView listasaude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saudebucal);

        toolbar = (Toolbar)findViewById(R.id.app_bar);
        // Setting the toolbar as the support action bar is what makes the items from
        // `onCreateOptionsMenu` appear on it.
        setSupportActionBar(toolbar);

        saudeTitles = getResources().getStringArray(R.array.title);

        listasaude = (ListView) findViewById(R.id.listasaude);
        VivzAdapter adapter = new VivzAdapter(this, saudeTitles, images);
        listasaude.setAdapter(adapter);

        listasaude.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Position 0 is the first title row and the only one with a target. Giving another
                // row a screen means adding a branch here.
                if (position == 0) {
                    Intent cariesintent = new Intent(getApplicationContext(), Caries.class);
                    startActivity(cariesintent);
                }
            }
        });
    }

    class VivzAdapter extends ArrayAdapter<String>
    {
        Context context;
        int images[];
        String[] titleArray;


        VivzAdapter (Context c, String[] saudeTitles, int imgs[])
        {
         // The row count comes from `saudeTitles` via `super`. `getView` indexes both `titleArray`
         // and `images` by that same position.
         super(c, R.layout.single_row, R.id.textView, saudeTitles);
            this.context=c;
            this.images = imgs;
            this.titleArray = saudeTitles;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated for each call and `convertView` is not reused. No image or
            // text from an earlier row can carry over.
            View row=inflater.inflate(R.layout.single_row, parent, false);
            ImageView myImage = (ImageView) row.findViewById(R.id.imageView5);
            TextView myTitle = (TextView) row.findViewById(R.id.textView3);

            myImage.setImageResource(images[position]);
            myTitle.setText(titleArray[position]);



            return row;


        }


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saudebucal, menu);


        // With an intent set, the framework starts the given activity when the item is chosen,
        // because `onOptionsItemSelected` passes the item to the base class.
        MenuItem item1= menu.findItem(R.id.troque);
        Intent intent1=new Intent(this,Troquesuaescova.class);
        item1.setIntent(intent1);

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
