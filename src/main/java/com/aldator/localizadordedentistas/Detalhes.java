/*
 * Shows one dentist's details, taken from string extras of the launching intent, and lets the user
 * phone the number shown. Ten extras are copied into matching text views and echoed to standard
 * output. Their keys must match the ones `Mapa` puts when a marker's info window is tapped. The
 * call button builds a `tel:` URI from the telefone view. The menu links to `Troquesuaescova` and
 * `Informacao`.
 */
package com.aldator.localizadordedentistas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Detalhes extends ActionBarActivity {
    private TextView number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes);

        Intent myIntent = getIntent(); // gets the previously created intent


        TextView nomeText = (TextView) findViewById(R.id.nome2);

        TextView enderecoText = (TextView)findViewById(R.id.endereco2);
        TextView especialidadesText = (TextView)findViewById(R.id.especialidades);
        TextView telefoneText = (TextView)findViewById(R.id.telefone);
        TextView numeroText = (TextView)findViewById(R.id.numero2);
      TextView bairroText = (TextView)findViewById(R.id.bairro2);
      TextView complementoText = (TextView)findViewById(R.id.complemento2);
      TextView cidadeText = (TextView)findViewById(R.id.cidade2);
      TextView estadoText = (TextView)findViewById(R.id.estado2);
      TextView cepText = (TextView)findViewById(R.id.cep2);
      // The intent must carry extras, since `getExtras()` is dereferenced directly. A key the
      // caller never put makes `getString` return null for that view.
      nomeText.setText(getIntent().getExtras().getString("name"));
        enderecoText.setText(getIntent().getExtras().getString("address"));
        especialidadesText.setText(getIntent().getExtras().getString("especialidades"));
        telefoneText.setText(getIntent().getExtras().getString("telefone1"));
        numeroText.setText(getIntent().getExtras().getString("num"));
        bairroText.setText(getIntent().getExtras().getString("bairro"));
        complementoText.setText(getIntent().getExtras().getString("complemento"));
        cidadeText.setText(getIntent().getExtras().getString("cidade"));
        estadoText.setText(getIntent().getExtras().getString("estado"));
        cepText.setText(getIntent().getExtras().getString("cep"));

        System.out.println(getIntent().getExtras().getString("name"));
        System.out.println(getIntent().getExtras().getString("address"));
        System.out.println(getIntent().getExtras().getString("especialidades"));
        System.out.println(getIntent().getExtras().getString("telefone1"));
        System.out.println(getIntent().getExtras().getString("num"));
        System.out.println(getIntent().getExtras().getString("bairro"));
        System.out.println(getIntent().getExtras().getString("complemento"));
        System.out.println(getIntent().getExtras().getString("cidade"));
        System.out.println(getIntent().getExtras().getString("estado"));
        System.out.println(getIntent().getExtras().getString("cep"));

        // The call button dials whatever text the telefone view holds.
        number = (TextView) findViewById(R.id.telefone);
        Button ligar = (Button) findViewById(R.id.ligar);
        ligar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The number is read at click time, so it reflects the `telefone1` extra set
                    // above. For example, a value of 5551234 gives the URI `tel:5551234`.
                    String uri = "tel:" + number.getText().toString();
                    // `ACTION_CALL` places the call directly instead of opening the dialer. If
                    // starting it throws, for instance with a `SecurityException` when call
                    // permission is missing, the catch shows a long toast and prints the stack
                    // trace.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sua Ligacao falhou...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalhes, menu);






        // Attaching intents to the troque and infos items lets the framework start
        // `Troquesuaescova` or `Informacao` when one is chosen. This works because
        // `onOptionsItemSelected` hands those items to the base class.
        MenuItem item1 = menu.findItem(R.id.troque);
        Intent intent1 = new Intent(this, Troquesuaescova.class);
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
            // Only the settings item is consumed here, and choosing it has no effect.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
