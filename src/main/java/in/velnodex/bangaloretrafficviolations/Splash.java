package in.velnodex.bangaloretrafficviolations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch screen shown briefly before MainActivity.
 */
public class Splash extends Activity {
	Timer tm;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		// Opens the main screen after three seconds
		TimerTask ts = new TimerTask() {

			@Override
			public void run() {
				Intent in1 = new Intent(Splash.this.getApplicationContext(),
						MainActivity.class);
				startActivity(in1);
				Splash.this.finish();

			}
		};

		// The timer fires on a background thread after 3000 ms; finishing removes the splash from
		// the back stack.
		tm = new Timer();
		tm.schedule(ts, 3000);

	}

	// Leaving the splash early cancels the timer, so the main screen doesn't open
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tm.cancel();
	}
}
