/*
 * Builds Splash under Robolectric, waits two real seconds to check nothing has started yet, then
 * polls until MainActivity is started, Splash is finishing and the new screen shows its first
 * button.
 */
package in.velnodex.bangaloretrafficviolations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does: Splash, then MainActivity after three seconds. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensMainActivityAfterThreeSeconds() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Thread.sleep(2000);
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());

		Intent next = null;
		// Polls every 100 ms for at most 50 tries, about five seconds past the first two, so
		// jitter in the delayed start doesn't fail the test; if nothing arrives, next stays null
		// and the assertion below throws.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.button1).isShown());
	}

}
