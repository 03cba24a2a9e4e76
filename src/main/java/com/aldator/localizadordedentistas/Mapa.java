/*
 * Shows a map centred on the device's last known location and places a marker for each dentist
 * returned by a web service query around that point. `onResume` obtains the map once from the
 * fragment. `setUpMap` stores the location in `myLatitude` and `myLongitude` and only then starts
 * `getData`, which fetches and parses the response on a background thread into `finalResult`.
 * `onPostExecute` runs on the UI thread: it reads the `endereco` array, adds one marker per entry,
 * and installs an info-window listener that opens `Detalhes` for the tapped dentist. The activity
 * closes itself when nothing was loaded or the JSON lacks an expected field.
 */
package com.aldator.localizadordedentistas;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Mapa extends FragmentActivity  {

	/**
	 * Written by the background task and read in `onPostExecute`. It stays null unless the whole
	 * response parsed as a JSON object.
	 */
	JSONObject finalResult;
	private GoogleMap mMap;
	/**
	 * Set in `setUpMap` before `getData` starts. The request URL reads both fields, so starting
	 * the task earlier would send their default of 0.0.
	 */
	double myLatitude;
	double myLongitude;
	private JSONObject dentistaSelecionado;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapa);




	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mapa, menu);
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}




	/**
	 * Runs on every resume but builds the map only while `mMap` is null. Markers and the request
	 * are therefore set up once per activity instance. If `getMap` returned null, the next resume
	 * retries.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		// For showing a move to my location button
		mMap.setMyLocationEnabled(true);

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Creating a criteria object to retrieve provider
		Criteria criteria = new Criteria();

		// Getting the name of the best provider
		String provider = locationManager.getBestProvider(criteria, true);

		// Getting Current Location
		Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);

		// With no enabled provider or last known location no request is made, and the map keeps its default camera.
		if(location!=null){

			myLatitude=location.getLatitude();
			myLongitude=location.getLongitude();



			LatLng latitudelongitude = new LatLng(myLatitude, myLongitude);

			// The camera is first moved onto the device position and then animated to zoom level
			// 13, so the view ends centred there at that zoom.
			mMap.moveCamera(CameraUpdateFactory.newLatLng(latitudelongitude));

			//Atualizar o Zoom
			mMap.animateCamera(CameraUpdateFactory.zoomTo(13));

			new getData().execute();

		}



	}




	class getData extends AsyncTask<String, String, String> {
		protected String doInBackground(String... args) {





			// The client is shut down in `finally`, so its connections are released whether the
			// request, the reading or the parsing succeeds or throws.
			HttpClient httpclient = new DefaultHttpClient();
			try
			{

				// The coordinates are concatenated with Java's default double formatting. For
				// example, latitude -23.5 and longitude -46.6 become
				// `longitude=-46.6&latitude=-23.5`.
				HttpGet httpget = new HttpGet("https://dentist-locator.example:4430/ws/Localizador_de_dentistas.asmx/GETBuscaNormal?especialidade=&distancia=5&index=1&longitude="+myLongitude+"&latitude="+myLatitude);
				HttpResponse response = httpclient.execute(httpget);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				StringBuilder builder = new StringBuilder();
				// Each line gets a trailing newline appended, so the whole body reaches the
				// tokener as one string.
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}

				JSONTokener tokener = new JSONTokener(builder.toString());
				finalResult = new JSONObject(tokener);








			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}

			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}








			return null;
		}

		/**
		 * `doInBackground` returns null, so `feed` is always null here; the results arrive only
		 * through `finalResult`.
		 */
		protected void onPostExecute(final String feed){

			// nothing was loaded (request or parsing failed)
			if (finalResult == null) {
				Mapa.this.finish();
				return;
			}

			try
			{









				// A missing `endereco` array, or a missing field in any entry, throws
				// `JSONException`, and the catch below then closes the activity.
				final JSONArray dentistas = finalResult.getJSONArray("endereco");

				final HashMap<String, String> hashData = new HashMap<String, String>();

				if(dentistas.length()>0){

					for (int i = 0; i < dentistas.length(); i++)
					{
						JSONObject json_data = dentistas.getJSONObject(i);



						double lat = json_data.getDouble("latitude");
						double lng = json_data.getDouble("longitude");
						final String nome_dentist = json_data.getString("nome_dentista");
						final String telefone1 = json_data.getString("telefone1");
						final String especialidades = json_data.getString("especialidades");
						final String address = json_data.getString("endereco");
						final String num = json_data.getString("num");
						final String bairro = json_data.getString("bairro");
						final String complemento = json_data.getString("complemento");
						final String cidade = json_data.getString("cidade");
						final String estado = json_data.getString("estado");
						final String cep = json_data.getString("cep");



						// The marker title and snippet are the dentist's name and address, and the
						// info-window listener relies on them to find the entry again.
						mMap.addMarker(new MarkerOptions()
										.position(new LatLng(lat, lng))
										.title(nome_dentist)
										.snippet(address)
										.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pinp))
						);




						HashMap<Marker, JSONObject> savedJsonDados = new HashMap<Marker, JSONObject>();

						// The listener is set again on every loop pass, so the one from the last
						// pass remains. Because it scans the whole `dentistas` array, it serves
						// every marker.
						mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
							@Override
							public void onInfoWindowClick(Marker marker) {


								try {


									for(int j= 0; j< dentistas.length(); j++){
										// Only the first entry with the tapped name and address opens.
										if(marker.getTitle().equals(dentistas.getJSONObject(j).getString("nome_dentista")) && marker.getSnippet().equals(dentistas.getJSONObject(j).getString("endereco"))){
											// The extras use the keys `Detalhes` reads back,
											// copying every field of the matching entry.
											Intent tela = new Intent(Mapa.this, Detalhes.class);
											tela.putExtra("name", dentistas.getJSONObject(j).getString("nome_dentista"));
											tela.putExtra("address", dentistas.getJSONObject(j).getString("endereco"));
											tela.putExtra("telefone1", dentistas.getJSONObject(j).getString("telefone1"));
											tela.putExtra("especialidades", dentistas.getJSONObject(j).getString("especialidades"));
											tela.putExtra("num", dentistas.getJSONObject(j).getString("num"));
											tela.putExtra("bairro", dentistas.getJSONObject(j).getString("bairro"));
											tela.putExtra("complemento", dentistas.getJSONObject(j).getString("complemento"));
											tela.putExtra("cidade", dentistas.getJSONObject(j).getString("cidade"));
											tela.putExtra("estado", dentistas.getJSONObject(j).getString("estado"));
											tela.putExtra("cep", dentistas.getJSONObject(j).getString("cep"));


											startActivity(tela);
											break;
										}
									}
								}

								catch (Exception exception) {
									// A failure while reading an entry or starting the activity is
									// only printed, and the map stays open.
									System.out.println(exception);
								}
							}
						});



					}








				}
			}
			catch(JSONException e)
			{
				Mapa.this.finish();



			}
		}
	}


}
