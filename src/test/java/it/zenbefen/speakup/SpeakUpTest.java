/*
 * Robolectric tests that run the SpeakUp activity end to end. launch() takes the activity through
 * its full startup and then drains the main looper, so queued work has run before any assertion.
 * selectMenuItem() fills a fresh RoboMenu through the activity's own onCreateOptionsMenu and then
 * picks an item by id. The tests cover tab and pager staying in step, a colour choice reaching
 * both pages and surviving a relaunch, and the clear and exit items. The other test classes reuse
 * launch() as their entry point.
 */
package it.zenbefen.speakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpeakUpTest {

	static ActivityController<SpeakUp> launch()
	{
		// setup() runs create, start, postCreate, resume and visible in that order.
		ActivityController<SpeakUp> controller = Robolectric.buildActivity(SpeakUp.class).setup();
		// Runs whatever setup posted to the main looper, so the pages and their views exist when
		// the test inspects them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static void selectMenuItem(SpeakUp activity, int id)
	{
		RoboMenu menu = new RoboMenu(activity);
		// The menu is filled by the activity itself, so findItem only sees ids that the activity
		// adds.
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	private static int colorOf(View view)
	{
		// Throws ClassCastException unless the background is a plain solid-colour drawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void tabsAndPagerMoveTogether()
	{
		SpeakUp activity = launch().get();
		ActionBar bar = activity.getActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, bar.getTabCount());
		assertEquals("Text to Speech", bar.getTabAt(0).getText());
		assertEquals("Speech to Text", bar.getTabAt(1).getText());
		// Page i lies i pager widths to the right.
		assertEquals(0, ((View) Txt2Speech.rootView.getParent()).getLeft());
		assertEquals(pager.getWidth(), ((View) Speech2Txt.rootView.getParent()).getLeft());

		// Checks both directions: choosing a tab moves the pager, and paging moves the selected
		// tab.
		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
	}

	@Test
	public void chosenColourRecoloursBothPagesAndLastsToNextLaunch()
	{
		ActivityController<SpeakUp> controller = launch();
		// Colour shown before any choice has been made.
		assertEquals(0xFF3399FF, colorOf(Txt2Speech.rootView));
		assertEquals(0xFF3399FF, colorOf(Speech2Txt.rootView));

		// Item 1 opens the colour dialog, which lists at least three choices.
		selectMenuItem(controller.get(), 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Scegli un colore:", shadowOf(dialog).getTitle().toString());
		assertEquals("Grigio", shadowOf(dialog).getItems()[2].toString());
		// Picking entry 1 must recolour the pager and both page roots to 0xFFFF00FF and turn their
		// text white.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(0xFFFF00FF, colorOf(controller.get().findViewById(R.id.pager)));
		assertEquals(0xFFFF00FF, colorOf(Txt2Speech.rootView));
		assertEquals(0xFFFFFFFF, Txt2Speech.btnSpeak.getCurrentTextColor());
		assertEquals(0xFFFF00FF, colorOf(Speech2Txt.rootView));
		assertEquals(0xFFFFFFFF, Speech2Txt.speechText.getCurrentTextColor());

		// Destroying the activity is when the test expects the choice to be written to storage.
		controller.pause().stop().destroy();
		// Mode 0 is MODE_PRIVATE; the choice is stored by its name under "colore_sfondo", not as a
		// colour value.
		assertEquals("Fucsia", controller.get().getSharedPreferences("MyPreferences", 0).getString("colore_sfondo", null));
		// A second launch in the same test reads the saved preference back.
		launch();
		assertEquals(0xFFFF00FF, colorOf(Txt2Speech.rootView));
		// Checks a different view from before, so the restore reaches the speech button too.
		assertEquals(0xFFFFFFFF, Speech2Txt.btnSpeech.getCurrentTextColor());
	}

	@Test
	public void clearEmptiesBothTextBoxesAndExitCloses()
	{
		SpeakUp activity = launch().get();
		Txt2Speech.editText.setText("hello");
		Speech2Txt.speechText.setText("world");
		// Item 2 clears the text boxes on both pages at once.
		selectMenuItem(activity, 2);
		assertEquals("", Txt2Speech.editText.getText().toString());
		assertEquals("", Speech2Txt.speechText.getText().toString());

		// Item 3 closes the activity.
		selectMenuItem(activity, 3);
		assertTrue(activity.isFinishing());
	}
}
