/*
 * Tests for the speech-to-text page, which starts a speech recognizer and shows its answer.
 * matches() builds the result Intent that a recognizer would return, with its candidates kept in
 * the order given. The first test checks the request's action, prompt and language, then feeds
 * results back and watches speechText. The second test takes away every activity handler and
 * checks that the page warns the user instead of starting one.
 */
package it.zenbefen.speakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Speech2TxtTest {

	private static Intent matches(String... results)
	{
		return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(results)));
	}

	@Test
	public void firstMatchReplacesTheTextAndOnlyOnSuccess()
	{
		ShadowActivity activity = shadowOf(SpeakUpTest.launch().get());
		// Each call removes the head of the started-for-result queue, so the next call returns the
		// recognizer request.
		activity.getNextStartedActivityForResult(); // Txt2Speech's voice-data check
		Speech2Txt.btnSpeech.performClick();
		Intent request = activity.getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals("...parla ora!", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		// With two candidates, only the first, "good morning", is shown.
		activity.receiveResult(request, Activity.RESULT_OK, matches("good morning", "good mourning"));
		assertEquals("good morning", Speech2Txt.speechText.getText().toString());
		// A later result replaces the earlier text rather than adding to it.
		activity.receiveResult(request, Activity.RESULT_OK, matches("hello"));
		assertEquals("hello", Speech2Txt.speechText.getText().toString());
		// A cancelled result with no data leaves the text untouched.
		activity.receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("hello", Speech2Txt.speechText.getText().toString());

		// Typing into speechText has no effect, so only recognition can change it.
		Speech2Txt.speechText.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("hello", Speech2Txt.speechText.getText().toString());
	}

	@Test
	public void tellsTheUserWhenNoRecognizerIsInstalled()
	{
		SpeakUpTest.launch();
		// With checking on, an intent that no registered activity handles cannot start, so the
		// click must fall back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Speech2Txt.btnSpeech.performClick();
		assertNotNull(ShadowToast.getLatestToast());
	}
}
