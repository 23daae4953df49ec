/*
 * Tests for the text-to-speech page against Robolectric's ShadowTextToSpeech. engine() returns the
 * shadow of the TextToSpeech created most recently, which is the one from the latest launch. The
 * tests fire the engine's init callback by hand and then check these behaviours. The speak button
 * turns on only when English is available, typed text is spoken with QUEUE_FLUSH, destroying the
 * activity stops and shuts down the engine, and the result of the voice-data check decides whether
 * the installer opens.
 */
package it.zenbefen.speakup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class Txt2SpeechTest {

	private static ShadowTextToSpeech engine()
	{
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void speaksTypedTextOnceEnglishIsReadyAndShutsDownOnDestroy()
	{
		ActivityController<SpeakUp> controller = SpeakUpTest.launch();
		ShadowTextToSpeech tts = engine();
		// Before init has reported, the speak button must be off.
		assertFalse(Txt2Speech.btnSpeak.isEnabled());
		// English must be registered before init fires; the next test shows the button stays off
		// without it.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(Txt2Speech.btnSpeak.isEnabled());

		Txt2Speech.btnSpeak.performClick();
		// An empty text box speaks nothing.
		assertNull(tts.getLastSpokenText());
		Txt2Speech.editText.setText("hello there world");
		Txt2Speech.btnSpeak.performClick();
		assertEquals("hello there world", tts.getLastSpokenText());
		// QUEUE_FLUSH drops anything still queued before the new text.
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());

		controller.pause().stop().destroy();
		// Destroying the activity must both stop and shut down the engine.
		assertTrue(tts.isStopped());
		assertTrue(tts.isShutdown());
	}

	@Test
	public void speakStaysDisabledWithoutEnglish()
	{
		SpeakUpTest.launch();
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertFalse(Txt2Speech.btnSpeak.isEnabled());
	}

	@Test
	public void missingVoiceDataOpensTheInstallerAndPresentDataDoesNot()
	{
		ShadowActivity activity = shadowOf(SpeakUpTest.launch().get());
		// The voice-data check is the first activity the page starts.
		Intent check = activity.getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());

		activity.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// A passing check starts nothing further.
		assertNull(activity.getNextStartedActivity());
		activity.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		// A failing check opens the voice-data installer.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, activity.getNextStartedActivity().getAction());
	}
}
