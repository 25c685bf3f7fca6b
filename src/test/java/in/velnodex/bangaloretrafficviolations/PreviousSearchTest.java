/*
 * Tests the search history screen by writing rows straight into the prenumber table through DBhelp
 * before the activity is built, then checking the listed text, the row colour, the empty message
 * and what tapping a row starts.
 */
package in.velnodex.bangaloretrafficviolations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviousSearchTest {

	/**
	 * Inserts each array as statecode, sno, vcode, vno in that order through bound arguments, then
	 * closes the database so the activity reads the committed rows; with no arrays the table stays
	 * empty.
	 */
	Previous_Search openWithSaved(String[]... rows) {
		SQLiteDatabase db = new DBhelp(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String[] row : rows) {
			db.execSQL("insert into prenumber (statecode, sno, vcode, vno) values (?, ?, ?, ?)", row);
		}
		db.close();
		return Robolectric.buildActivity(Previous_Search.class).setup().get();
	}

	@Test
	public void savedNumbersShowOnPaletteColoursAndReopenTheLookup() {
		Previous_Search activity = openWithSaved(new String[] { "KA", "01", "AB", "1234" },
				new String[] { "KA", "05", "MN", "4321" });
		assertTrue(((ViewGroup) activity.findViewById(R.id.Addlayout)).getChildAt(0) instanceof AdView);
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("KA-01, AB-1234", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		// The colour is only checked to be one of the androidcolors resource values, so whatever
		// rule picks it from the palette passes.
		int colour = ((ColorDrawable) row.findViewById(R.id.ll_bgcolor).getBackground()).getColor();
		assertTrue(Arrays.toString(activity.getResources().getIntArray(R.array.androidcolors)).contains("" + colour));
		// textView1 is looked up on the activity, so this reads the screen's empty-list message,
		// not the row label that has the same id.
		assertEquals(View.GONE, activity.findViewById(R.id.textView1).getVisibility());

		// Position 1 must reopen the lookup with the second inserted row's four fields, so the
		// list keeps the rows in the order they were inserted.
		list.performItemClick(row, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Vecles_Details_Show.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList("KA", "05", "MN", "4321"), Arrays.asList(intent.getStringExtra("state"),
				intent.getStringExtra("statecode"), intent.getStringExtra("vlcode"), intent.getStringExtra("vlno")));
	}

	@Test
	public void withNothingSavedTheMessageShowsInsteadOfTheList() {
		Previous_Search activity = openWithSaved();
		assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void withoutNetworkTappingARowOnlyShowsAToast() {
		Previous_Search activity = openWithSaved(new String[] { "KA", "01", "AB", "1234" });
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// The expected toast differs from MainActivity's message in letter case, so each screen
		// carries its own wording.
		list.performItemClick(null, 0, 0);

		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals("Please Check your internet connection.!", ShadowToast.getTextOfLatestToast());
	}

}
