/*
 * Drives the violation lookup screen end to end: each test serves the CSV data over HTTP on port
 * 80, launches Vecles_Details_Show with a vehicle number in its intent extras, then runs the
 * queued background work and the main looper so results are in place before any assertion. The
 * tests cover listed rows, the no-record alert for an unknown number and for an unreachable
 * server, saving a searched number only once into history, and the shared text.
 */
package in.velnodex.bangaloretrafficviolations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import violations.ViolationsServer;

/** Runs the lookup against the stand-in server in stubs/, reached under the URL's own host. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {

	HttpServer server;
	/**
	 * Holds AsyncTask work until runAll is called, so each lookup's network request runs at a
	 * point the test chooses instead of on its own thread.
	 */
	PausedExecutorService background = new PausedExecutorService();

	@Before
	public void startServer() throws Exception {
		server = ViolationsServer.start(80, new File("stubs/violations.csv"));
		// Routes every AsyncTask started under Robolectric to the paused executor above.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		// Frees port 80 so the next test's server can bind it.
		server.stop(0);
	}

	/**
	 * Order matters: runAll performs the queued fetch, then idling the main looper delivers its
	 * result to the UI, so the list or the alert exists when this returns. The extra keys are the
	 * same ones MainActivityTest expects the form to send.
	 */
	Vecles_Details_Show lookUp(String state, String stateCode, String vclCode, String vclNo) {
		Intent intent = new Intent().putExtra("state", state).putExtra("statecode", stateCode)
				.putExtra("vlcode", vclCode).putExtra("vlno", vclNo);
		Vecles_Details_Show activity = Robolectric.buildActivity(Vecles_Details_Show.class, intent).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachViolationShowsAsARow() {
		ListView list = (ListView) lookUp("KA", "01", "AB", "1234").findViewById(R.id.listView1);
		ListAdapter rows = list.getAdapter();
		assertEquals(3, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals("Jumping Signal", text(row, R.id.tvOffsence));
		assertEquals("KA01AB1234", text(row, R.id.tvVclNo));
		assertEquals("BTP1001", text(row, R.id.tvNoticeNo));
		assertEquals("100", text(row, R.id.tvamount));
		assertEquals("12-03-2026", text(row, R.id.tvDate));
		assertEquals("09:30AM", text(row, R.id.tvtime));
		// Passing row back as the recycled view checks that a reused row is refilled: the second
		// violation's time must replace the first one's.
		assertEquals("15:45PM", text(rows.getView(1, row, list), R.id.tvtime));
	}

	/**
	 * The alert's positive button is expected to finish the screen; idling runs any main-thread
	 * work the click queued before isFinishing is read.
	 */
	void assertNoRecordAlertClosesTheScreen(Vecles_Details_Show activity) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Record Found.!", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownNumberShowsNoRecord() {
		assertNoRecordAlertClosesTheScreen(lookUp("KA", "01", "ZZ", "9999"));
	}

	@Test
	public void unreachableServerShowsNoRecord() {
		// Stopping the server before the lookup makes the request fail, and the test expects the
		// same alert as for a number with no violations.
		server.stop(0);
		assertNoRecordAlertClosesTheScreen(lookUp("KA", "01", "AB", "1234"));
	}

	@Test
	public void lookedUpNumberIsSavedOnceAndListedInHistory() {
		// Looking up the same number twice must still leave a single history row, so the save is
		// expected to skip a number already stored.
		lookUp("KA", "05", "MN", "4321");
		lookUp("KA", "05", "MN", "4321");
		ListView list = (ListView) Robolectric.buildActivity(Previous_Search.class).setup().get()
				.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("KA-05, MN-4321", text(list.getAdapter().getView(0, null, list), R.id.textView1));
	}

	@Test
	public void shareSendsEveryViolationAsText() {
		Vecles_Details_Show activity = lookUp("KA", "01", "AB", "1234");
		activity.findViewById(R.id.imgShare).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Traffic Violations Of Vehicle No : KA01AB1234", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The amount and time fragments belong to the second violation (notice BTP1002), and no
		// "null" may appear, so every field of every violation must reach the text.
		assertTrue(text.contains("Offence : Jumping Signal") && text.contains("Notice No : BTP1002")
				&& text.contains("Amount : 1000   Time:  2010") && !text.contains("null"));
	}

	@Test
	public void shareWithNoRecordSendsAnEmptyResult() {
		Vecles_Details_Show activity = lookUp("KA", "01", "ZZ", "9999");
		activity.findViewById(R.id.imgShare).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// With no rows the text still ends with the Result label followed by two line breaks.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Result: \n\n"));
	}

}
