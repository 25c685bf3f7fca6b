/*
 * Shows the traffic violations found for one registration number passed in through intent extras.
 * onCreate reads the four parts, sets up a banner and a share button, then starts
 * getVecleInformation. That task fetches a JSON result over HTTP on a background thread and fills
 * six parallel lists. On the UI thread it saves the number to the prenumber table, then either
 * builds the shareable text and binds Vichle_details_Ada or shows a no-record dialog whose OK
 * closes the screen. The share button reads datashare, which stays empty until the task finishes.
 */
package in.velnodex.bangaloretrafficviolations;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Vecles_Details_Show extends Activity {

	ListView listView;
	/**
	 * Parallel result lists filled in doInBackground; index j across all six describes one
	 * violation.
	 */
	ArrayList<String> offence = new ArrayList<String>();
	ArrayList<String> amount = new ArrayList<String>();
	ArrayList<String> vihcles = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> noticeno = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();

	/**
	 * Receive the stored rows that match the current number when insertDataFromDB finds any.
	 */
	ArrayList<String> lStatecode = new ArrayList<String>();
	ArrayList<String> lStateno = new ArrayList<String>();
	ArrayList<String> lveclcode = new ArrayList<String>();
	ArrayList<String> lveclno = new ArrayList<String>();

	ImageView imgShare;
	/**
	 * Built in onPostExecute with one block per violation and sent by the share button.
	 */
	String datashare = "";
	/**
	 * Ends up holding the vehicle value of the last violation in the loop; stays null when there
	 * is no result.
	 */
	String vechileNo;

	String mState, mStateCode, mVclCode, mVclNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vecles_details);

		listView = (ListView) findViewById(R.id.listView1);

		AdView adView = new AdView(this);
		String addKey = getResources().getString(R.string.add_key);

		adView.setAdUnitId(addKey);
		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout adLinLay1 = (LinearLayout) findViewById(R.id.Addlayout);
		adLinLay1.addView(adView);

		AdRequest.Builder adReq1 = new AdRequest.Builder();
		AdRequest adRequest = adReq1.build();

		adView.loadAd(adRequest);

		// Keys match the extras put by MainActivity and Previous_Search; the values go unchanged
		// into the request and the database.
		mState = getIntent().getStringExtra("state");
		mStateCode = getIntent().getStringExtra("statecode");
		mVclCode = getIntent().getStringExtra("vlcode");
		mVclNo = getIntent().getStringExtra("vlno");

		imgShare = (ImageView) findViewById(R.id.imgShare);
		imgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ACTION_SEND wrapped in createChooser lets the user pick any app that accepts
				// plain text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				String storeLink = "\n https://play.google.com/store/apps/details?id=in.velnodex.bangaloretrafficviolations&hl=en";
				String gap = "\n";

				sharingIntent.setType("text/plain");

				// Strips the text "null" from the result before it is shared
				if (datashare.contains("null")) {
					// replace removes every occurrence, including inside longer words, and the
					// stripped text is kept in datashare for later shares.
					datashare = datashare.replace("null", "");
				}

				// Order is a newline, the store text, three newlines, "Result: ", two newlines,
				// then the violation blocks.
				String shareBody = gap + storeLink + gap + gap + gap + "Result: "
						+ gap + gap + datashare;
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Traffic Violations Of Vehicle No : " + vechileNo);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		});

		// execute must be called on the UI thread; onPreExecute shows the progress dialog before
		// the request starts.
		getVecleInformation v1 = new getVecleInformation();
		v1.execute();

	}

	/**
	 * Raw AsyncTask that runs the lookup off the UI thread; it shares the outer activity's lists
	 * and fields instead of passing data through its result, which is always null.
	 */
	public class getVecleInformation extends AsyncTask {

		/**
		 * Stays null if the request throws before the body is read, which onPostExecute treats
		 * like an empty result.
		 */
		String resData;
		ProgressDialog dialog;
		AlertDialog.Builder dialBuilder;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Vecles_Details_Show.this);
			dialog.setIcon(R.drawable.iconn);
			dialog.setTitle("vehicle Details");

			dialog.setMessage("Please Wait.!");
			// Not cancelable, so it stays up until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected Object doInBackground(Object... params) {
			try {

				// The inputs are URL-encoded.
				String url = "http://traffic-tickets.example/result?reg1="
						+ URLEncoder.encode(mState, "UTF-8")
						+ "&reg2="
						+ URLEncoder.encode(mStateCode, "UTF-8")
						+ "&reg3="
						+ URLEncoder.encode(mVclCode, "UTF-8")
						+ "&reg4=" + URLEncoder.encode(mVclNo, "UTF-8");
				// The request is a plain GET, and the whole response body is read as one string.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet post = new HttpGet(url);
				HttpResponse httpResponse = httpclient.execute(post);
				resData = EntityUtils.toString(httpResponse.getEntity());

				// An empty JSON object means no violations were found
				if (!resData.equalsIgnoreCase("{}")) {
					// Each key must map to a JSON array; a missing key makes getJSONArray throw,
					// the catch below handles it, and lists filled before that point keep their
					// entries.
					JSONObject jsonObject = new JSONObject(resData);

					// Example: "OFFENCE": ["A","B"] adds two entries, one per violation, in array
					// order; the other keys fill their lists the same way.
					JSONArray array = jsonObject.getJSONArray("OFFENCE");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						offence.add(data);
					}

					array = jsonObject.getJSONArray("AMOUNT");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						amount.add(data);
					}

					array = jsonObject.getJSONArray("DATE");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						date.add(data);
					}

					array = jsonObject.getJSONArray("NOTICE NUMBER");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						noticeno.add(data);
					}

					array = jsonObject.getJSONArray("VEHICLE");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						vihcles.add(data);
					}

					array = jsonObject.getJSONArray("TIME (HH24MM)");
					for (int i = 0; i < array.length(); i++) {
						String data = array.getString(i);
						time.add(data);
					}
				}

			} catch (Exception e) {
				// Any failure, network or parsing, is only logged; the task still completes and
				// onPostExecute runs.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// The number is stored before the result is examined, so it is saved even when no
			// record is found or the request failed.
			insertDataFromDB();

			// A null body or an empty object both lead to the no-record dialog.
			if (resData != null && !resData.equalsIgnoreCase("{}")) {

				// The loop bound is vihcles' size, and each index also reads the other five lists.
				// Example: one violation appends the lines Vehicles, Notice No with Date, Amount
				// with Time, Offence, then a blank line.
				for (int j = 0; j < vihcles.size(); j++) {
					vechileNo = vihcles.get(j);
					datashare += "Vehicles: " + vihcles.get(j);
					datashare += "\n" + "Notice No : " + noticeno.get(j)
							+ "   " + "Date:  " + date.get(j);
					datashare += "\n" + "Amount : " + amount.get(j) + "   "
							+ "Time:  " + time.get(j);
					datashare += "\n" + "Offence : " + offence.get(j);
					datashare += "\n" + "\n";

				}

				// Bound only after datashare is built; the adapter is handed the same six lists.
				Vichle_details_Ada vAda = new Vichle_details_Ada(
						Vecles_Details_Show.this, offence, amount, vihcles,
						date, noticeno, time);
				listView.setAdapter(vAda);

			} else {

				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						Vecles_Details_Show.this);
				builder1.setTitle("Traffic Alert");
				builder1.setIcon(R.drawable.iconn);
				builder1.setMessage("No Record Found.!");
				// Cancelable, so Back dismisses only the dialog and leaves the empty screen open.
				builder1.setCancelable(true);

				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// OK finishes this activity, not just the dialog.
								finish();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();

			}
		}

		// Stores the searched number unless it is already saved
		private void insertDataFromDB() {

			// Cleared so a repeat call does not keep rows from an earlier lookup.
			lStatecode.clear();
			lStateno.clear();
			lveclcode.clear();
			lveclno.clear();

			DBhelp dbHeleper = new DBhelp(Vecles_Details_Show.this);
			SQLiteDatabase db = dbHeleper.getWritableDatabase();
			// The duplicate check matches only vcode and vno, so a number that differs just in its
			// state parts counts as already saved and is not inserted again.
			String querString = "select statecode,sno,vcode,vno from prenumber where vcode=? and vno =?";
			// Bound parameters; String.valueOf turns a null extra into the text "null" instead of
			// passing null.
			Cursor cursor = db.rawQuery(querString, new String[] {
					String.valueOf(mVclCode), String.valueOf(mVclNo) });
			ContentValues cv;

			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					lStatecode.add(cursor.getString(cursor
							.getColumnIndex("statecode")));
					lStateno.add(cursor.getString(cursor.getColumnIndex("sno")));
					lveclcode
							.add(cursor.getString(cursor.getColumnIndex("vcode")));
					lveclno.add(cursor.getString(cursor.getColumnIndex("vno")));
				}
			} else {

				// Runs only when no matching row exists, storing all four parts under the table's
				// column names.
				cv = new ContentValues();
				cv.put("statecode", mState);
				cv.put("sno", mStateCode);
				cv.put("vcode", mVclCode);
				cv.put("vno", mVclNo);

				db.insert("prenumber", null, cv);

			}

			// The helper is opened on each call and closed here along with the cursor and
			// database.
			cursor.close();
			db.close();
			dbHeleper.close();

		}

	}

}
