package it.zenbefen.speakup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Fragment that runs speech recognition and shows the top result in a text box the user cannot
 * type into. Its views are static so SpeakUp can recolour and clear them.
 */
public class Speech2Txt extends Fragment {

	  /**
	   * Request code that lets onActivityResult recognise the recognizer's reply.
	   */
	  private static final int RECOGNIZER_RESULT = 1234;
	  public static Button btnSpeech;
	  public static EditText speechText;
	  public static View rootView = null;

	public static final String PREFERENCES_NAME="MyPreferences";
	public static String colore_precedente = null;
	private SharedPreferences settings;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView =  inflater.inflate(R.layout.activity_speech2_txt, container, false);
		
		settings = getActivity().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Same preferences file, key and default as SpeakUp, so both screens agree even before
		// anything has been saved.
		colore_precedente = settings.getString("colore_sfondo", "Azzurro");

		Typeface tf_button = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ArchitectsDaughter.ttf");
	    
	      /* obtain reference to the SpeechIt button */
	      btnSpeech = (Button)rootView.findViewById(R.id.getSpeechButton);
	      /* set the font of the button */
	      btnSpeech.setTypeface(tf_button);

	      btnSpeech.setOnClickListener(new View.OnClickListener() {
	    	  @Override
	    	  public void onClick(View v) {
			  /* allows the user to specify useful properties of the recognized speech. */
	    		  Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	    		 
	    		  intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "...parla ora!");
	    		  intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
	    		  intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
	    		  // Asks the recognizer to return only results in "en", the language set above.
	    		  intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
	    		  
			  /* send the intent to the service by means of a call to startActivityForResult(). */
	    		  try {
	    			  startActivityForResult(intent, RECOGNIZER_RESULT);
	    		  } catch (ActivityNotFoundException e) {
	    			  // No speech recognizer is installed on this device.
	    			  Toast.makeText(getActivity(), "Riconoscimento vocale non disponibile", Toast.LENGTH_LONG).show();
	    		  }
	    	  	}
	    	  });


        speechText = (EditText)rootView.findViewById(R.id.speechText);
	      
	      //Disabilito l'editText all'avvio
			speechText.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			speechText.setSingleLine(false);
			speechText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			speechText.setTypeface(tf_button);
			// A null key listener blocks typing, while setText still works. Only recognition or
			// the "Cancella" menu can change the text.
			speechText.setKeyListener(null);
			speechText.clearFocus();

		//Imposto i giusti colori comunicati dal Main:
		if (colore_precedente.equals("Azzurro"))
		{
			rootView.setBackgroundColor(0xFF3399FF);//SFONDO
			speechText.setBackgroundResource(R.drawable.azzurro_textview_wb); 
			speechText.setTextColor(Color.BLACK);
			btnSpeech.setBackgroundResource(R.drawable.sfondo_button_azzurro_wb); 
			btnSpeech.setTextColor(Color.BLACK);
		}		
		if (colore_precedente.equals("Fucsia"))
		{
			rootView.setBackgroundColor(0xFFFF00FF);//SFONDO
			speechText.setBackgroundResource(R.drawable.fucsia_textview); 
			speechText.setTextColor(Color.WHITE); 
			btnSpeech.setBackgroundResource(R.drawable.sfondo_button_fucsia_wb); 
			btnSpeech.setTextColor(Color.WHITE);
		}	
		if (colore_precedente.equals("Grigio"))
		{
			rootView.setBackgroundColor(0xFFBDBDBD);//SFONDO
			speechText.setBackgroundResource(R.drawable.gray_textview_wb); 
			speechText.setTextColor(Color.BLACK);  
			btnSpeech.setBackgroundResource(R.drawable.sfondo_button_gray_wb); 
			btnSpeech.setTextColor(Color.BLACK);
		}
		
	   return rootView;
	}
		
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) 
	  {
	    /*  if the result is from our expected activity (Speech2Txt). */
	    	if (requestCode == RECOGNIZER_RESULT && resultCode == Activity.RESULT_OK) {
	    		/* store all candidate results in matches list*/
	    		ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	    		/* fill the text edit box with the most likely result (first one) */
	    		speechText = (EditText)rootView.findViewById(R.id.speechText);
	    		// setText replaces any earlier result rather than appending to it, and the other
	    		// candidates in matches are dropped.
	    		speechText.setText(matches.get(0).toString());
	    	}
	    	/* call the superclass method */
	    	super.onActivityResult(requestCode, resultCode, data);
	  }
}
