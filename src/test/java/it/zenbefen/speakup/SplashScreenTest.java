/*
 * Starts the app the way Android does, with the launcher activity read from the manifest, and
 * follows its splash screen through to SpeakUp. The test checks the title and version text, waits
 * in real time for the logo tween, then moves the looper clock forward. By then the splash screen
 * must have started SpeakUp and be finishing.
 */
package it.zenbefen.speakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherShowsTitleDropsLogoAndOpensSpeakUp() throws Exception
	{
		// Asks the package manager for the launch Intent, so the test follows the manifest rather
		// than naming a class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("it.zenbefen.speakup");
		// Fails with ClassNotFoundException or ClassCastException if the manifest's launcher is
		// not a loadable Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals("Speak up!", ((TextView) splash.findViewById(R.id.textViewTitolo)).getText().toString().trim());
		assertEquals("- v1.5 -", ((TextView) splash.findViewById(R.id.textViewVersione)).getText().toString());

		// The tween ticker runs on real time: 0.5 s delay and 1 s bounce.
		Thread.sleep(1700);
		// Runs the frames that the ticker posted, so the logo's final position is applied.
		shadowOf(Looper.getMainLooper()).idle();
		int height = splash.getResources().getDisplayMetrics().heightPixels;
		// Resting Y uses integer division: a height of 800 gives 800 / 3 = 266, then 266 - 50 =
		// 216.
		assertEquals(height / 3 - 50, splash.findViewById(R.id.logo).getY(), 0.01f);

		// Moves the looper clock 2 s forward, which runs the delayed step that leaves the splash
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SpeakUp.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
