/*
 * Lists previously searched registration numbers read from the prenumber table and reopens
 * Vecles_Details_Show for a tapped entry. onCreate first fills four parallel lists through
 * getDatafromdb. It then either hides the list and shows the empty-state text or binds the lists
 * to CustomListAdapterDialog. The click handler reads the same lists by row position, so they must
 * stay in step with the adapter.
 */
package in.velnodex.bangaloretrafficviolations;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Previous_Search extends Activity {

	TextView textView;
	/**
	 * Parallel lists: index i of each holds one column of the i-th stored row.
	 */
	ArrayList<String> lState = new ArrayList<String>();
	ArrayList<String> lStateCode = new ArrayList<String>();
	ArrayList<String> lVclCode = new ArrayList<String>();
	ArrayList<String> lVclNo = new ArrayList<String>();
	ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_main);

		lv = (ListView) findViewById(R.id.listView1);
		textView = (TextView) findViewById(R.id.textView1);

		AdView adView = new AdView(this);

		String addKey = getResources().getString(R.string.add_key);
		adView.setAdUnitId(addKey);

		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout adLinLay1 = (LinearLayout) findViewById(R.id.Addlayout);

		adLinLay1.addView(adView);

		AdRequest.Builder adReq1 = new AdRequest.Builder();
		AdRequest adRequest = adReq1.build();

		adView.loadAd(adRequest);		

		// Must run before the adapter is built, because the adapter is handed these same lists.
		getDatafromdb();
		// With no stored rows the ListView is hidden and textView is shown instead, and no adapter
		// is set.
		if (lVclNo.size() == 0) {
			lv.setVisibility(ListView.GONE);
			textView.setVisibility(TextView.VISIBLE);
		} else {
			CustomListAdapterDialog clad = new CustomListAdapterDialog(this,
					lState, lStateCode, lVclCode, lVclNo);
			lv.setAdapter(clad);
		}

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes the lists directly, matching the adapter, whose getItem
				// just returns the position.
				String vstcode = lState.get(position);
				String vstno = lStateCode.get(position);
				String vvcode = lVclCode.get(position);
				String vvno = lVclNo.get(position);

				// Connectivity is checked on each tap; an offline tap only shows a toast.
				if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
					Intent intent = new Intent(Previous_Search.this,
							Vecles_Details_Show.class);
					intent.putExtra("state", vstcode);
					intent.putExtra("statecode", vstno);
					intent.putExtra("vlcode", vvcode);
					intent.putExtra("vlno", vvno);
					startActivity(intent);

				} else {

					Toast.makeText(Previous_Search.this,
							"Please Check your internet connection.!",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Clears and refills the four lists from every row of prenumber, in the order the query
	 * returns them, then closes the cursor, database and helper.
	 */
	private void getDatafromdb() {

		lState.clear();
		lStateCode.clear();
		lVclCode.clear();
		lVclNo.clear();

		DBhelp dbHeleper = new DBhelp(this);
		SQLiteDatabase db = dbHeleper.getReadableDatabase();
		String querString = "select statecode,sno,vcode,vno from prenumber";
		Cursor cursor = db.rawQuery(querString, null);

		
		if (cursor.getCount() > 0) {
			// moveToNext starts before the first row, so the loop visits each row once; the count
			// check only skips it when there are none.
			while (cursor.moveToNext()) {
				// Columns are looked up by name, so the select list must keep these four names.
				lState.add(cursor.getString(cursor.getColumnIndex("statecode")));
				lStateCode.add(cursor.getString(cursor.getColumnIndex("sno")));
				lVclCode.add(cursor.getString(cursor.getColumnIndex("vcode")));
				lVclNo.add(cursor.getString(cursor.getColumnIndex("vno")));
			}
		}

		cursor.close();
		db.close();
		dbHeleper.close();

	}

}
