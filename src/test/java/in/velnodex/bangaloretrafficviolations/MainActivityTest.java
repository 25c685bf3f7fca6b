/*
 * Checks the search form: a valid submit starts the lookup screen with the four trimmed fields as
 * extras and clears the vehicle number, a blank number sets an error and starts nothing, a missing
 * network shows only a toast, and the second button opens the search history.
 */
package in.velnodex.bangaloretrafficviolations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Built fresh for each test, since JUnit makes a new instance per test method, so no form text
	 * or started intent carries over between tests.
	 */
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	void fill(String state, String stateCode, String vclCode, String vclNo) {
		((EditText) activity.findViewById(R.id.etState)).setText(state);
		((EditText) activity.findViewById(R.id.etstatecode)).setText(stateCode);
		((EditText) activity.findViewById(R.id.etveclCode)).setText(vclCode);
		((EditText) activity.findViewById(R.id.etveclnumber)).setText(vclNo);
	}

	@Test
	public void submitStartsLookupWithTheNumberAndClearsTheForm() {
		assertTrue(((ViewGroup) activity.findViewById(R.id.Addlayout)).getChildAt(0) instanceof AdView);
		// The spaces here must be gone from the extras, so the form trims each field before
		// sending it.
		fill(" KA", "01 ", "AB", "1234");
		activity.findViewById(R.id.button1).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Vecles_Details_Show.class.getName(), intent.getComponent().getClassName());
		assertEquals("KA", intent.getStringExtra("state"));
		assertEquals("01", intent.getStringExtra("statecode"));
		assertEquals("AB", intent.getStringExtra("vlcode"));
		assertEquals("1234", intent.getStringExtra("vlno"));
		assertEquals("", ((EditText) activity.findViewById(R.id.etveclnumber)).getText().toString());
	}

	@Test
	public void emptyVehicleNumberIsFlaggedAndStartsNothing() {
		// A lone space counts as empty, so the check trims before testing; only the vehicle number
		// field gets the error, and its text is expected to be empty rather than null.
		fill("KA", "01", "AB", " ");
		activity.findViewById(R.id.button1).performClick();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", ((EditText) activity.findViewById(R.id.etveclnumber)).getError().toString());
		assertNull(((EditText) activity.findViewById(R.id.etState)).getError());
	}

	@Test
	public void withoutNetworkOnlyAToastShows() {
		// With no active network info, ConnectionDetector sees null and reports no connection.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		fill("KA", "01", "AB", "1234");
		activity.findViewById(R.id.button1).performClick();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Please Check Your Internet Connection.!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previousSearchesButtonOpensHistory() {
		activity.findViewById(R.id.button2).performClick();
		assertEquals(Previous_Search.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

}
