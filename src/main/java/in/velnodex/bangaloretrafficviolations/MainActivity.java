/*
 * Entry screen that loads a banner ad and collects the four parts of a registration number. When
 * the device is online and the number field is filled, it opens Vecles_Details_Show with the parts
 * as extras named state, statecode, vlcode and vlno. A second button opens Previous_Search so a
 * stored number can be picked instead. The form is cleared after launching the results screen.
 */
package in.velnodex.bangaloretrafficviolations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	EditText etstate, etStateCode, etVeclCode, etVeclNo;
	Button btnSubmit, btnPre;
	/**
	 * Hold the trimmed inputs just long enough to be copied into the intent.
	 */
	String mState, mStateCode, mVclCode, mVclNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// The banner is built in code and added to the Addlayout container; its unit id comes from
		// the add_key string resource.
		AdView adView = new AdView(this);
		String addKey = getResources().getString(R.string.add_key);

		adView.setAdUnitId(addKey);
		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout adLinLay1 = (LinearLayout) findViewById(R.id.Addlayout);
		adLinLay1.addView(adView);

		AdRequest.Builder adReq1 = new AdRequest.Builder();
		AdRequest adRequest = adReq1.build();

		adView.loadAd(adRequest);

		etstate = (EditText) findViewById(R.id.etState);
		etStateCode = (EditText) findViewById(R.id.etstatecode);
		etVeclCode = (EditText) findViewById(R.id.etveclCode);
		etVeclNo = (EditText) findViewById(R.id.etveclnumber);

		btnPre = (Button) findViewById(R.id.button2);
		btnPre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						Previous_Search.class);
				startActivity(intent);
			}
		});

		btnSubmit = (Button) findViewById(R.id.button1);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The connection check comes first, so when offline no field is validated and only
				// the toast is shown.
				if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {

					// Each blank field is flagged with an empty error message on the EditText
					// itself.
					if (etstate.getText().toString().trim().isEmpty()) {
						etstate.setError("");
					}
					if (etStateCode.getText().toString().trim().isEmpty()) {
						etStateCode.setError("");
					}
					if (etVeclCode.getText().toString().trim().isEmpty()) {
						etVeclCode.setError("");
					}
					if (etVeclNo.getText().toString().trim().isEmpty()) {
						etVeclNo.setError("");
					} else {

						mState = etstate.getText().toString().trim();
						mStateCode = etStateCode.getText().toString().trim();
						mVclCode = etVeclCode.getText().toString().trim();
						mVclNo = etVeclNo.getText().toString().trim();

						// These extra keys must match the names Vecles_Details_Show reads in its
						// onCreate.
						Intent intent = new Intent(MainActivity.this,
								Vecles_Details_Show.class);
						intent.putExtra("state", mState);
						intent.putExtra("statecode", mStateCode);
						intent.putExtra("vlcode", mVclCode);
						intent.putExtra("vlno", mVclNo);
						startActivity(intent);

						// startActivity only queues the new screen, so clearing here leaves an
						// empty form when the user comes back.
						etstate.setText("");
						etStateCode.setText("");
						etVeclCode.setText("");
						etVeclNo.setText("");
					}
				} else {

					Toast.makeText(MainActivity.this,
							"Please Check Your Internet Connection.!",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

}
