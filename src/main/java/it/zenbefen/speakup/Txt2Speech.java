package it.zenbefen.speakup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import java.util.Locale;

/**
 * Fragment that reads the typed text aloud in English. Its views are static so SpeakUp can
 * recolour and clear them.
 */
public class Txt2Speech extends Fragment implements TextToSpeech.OnInitListener {
	
	public static final String PREFERENCES_NAME="MyPreferences";
	public static String colore_precedente = null;
	private SharedPreferences settings;
	
	public static View rootView = null;
	
	private final static int TTS_CHECK_REQUEST_CODE = 1;
	private TextToSpeech tts;
	
	public static Button btnSpeak;
	public static EditText editText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView =  inflater.inflate(R.layout.activity_txt2_speech, container, false);
		
		//Aggiungo un file di preferenza
		settings = getActivity().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Same preferences file, key and default as SpeakUp and Speech2Txt.
		colore_precedente = settings.getString("colore_sfondo", "Azzurro");
		
		Typeface tf_button = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ArchitectsDaughter.ttf");
		
		//Presa di coscienza dell'input:
			//checks for an instance of the TTS engine by sending an Intent
			Intent checkTTSIntent = new Intent();
			checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			// The reply to this check arrives in onActivityResult.
			startActivityForResult(checkTTSIntent, TTS_CHECK_REQUEST_CODE);
			
			//Parte principale
			tts = new TextToSpeech(getActivity(), this);
			
			//recupero il rifermento al pulsante speak
	        btnSpeak = (Button) rootView.findViewById(R.id.btnSpeak);
	        //applico il font al pulsante speak
	        btnSpeak.setTypeface(tf_button);
	        
	        //Riferimento all'EditText
	        editText = (EditText) rootView.findViewById(R.id.editText);
			// Multi-line input with no suggestions. Unlike Speech2Txt, a key listener is kept, so
			// the user can type.
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editText.setSingleLine(false);
			editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			editText.setTypeface(tf_button);
			editText.clearFocus();
			
			//Imposto i giusti colori comunicati dal Main:
			if (colore_precedente.equals("Azzurro"))
			{
				rootView.setBackgroundColor(0xFF3399FF);//SFONDO
				editText.setBackgroundResource(R.drawable.azzurro_textview_wb); 
				editText.setTextColor(Color.BLACK);
				btnSpeak.setBackgroundResource(R.drawable.sfondo_button_azzurro_wb); 
				btnSpeak.setTextColor(Color.BLACK);
			}		
			if (colore_precedente.equals("Fucsia"))
			{
				rootView.setBackgroundColor(0xFFFF00FF);//SFONDO
				editText.setBackgroundResource(R.drawable.fucsia_textview); 
				editText.setTextColor(Color.WHITE); 
				btnSpeak.setBackgroundResource(R.drawable.sfondo_button_fucsia_wb); 
				btnSpeak.setTextColor(Color.WHITE);
			}	
			if (colore_precedente.equals("Grigio"))
			{
				rootView.setBackgroundColor(0xFFBDBDBD);//SFONDO
				editText.setBackgroundResource(R.drawable.gray_textview_wb); 
				editText.setTextColor(Color.BLACK);  
				btnSpeak.setBackgroundResource(R.drawable.sfondo_button_gray_wb); 
				btnSpeak.setTextColor(Color.BLACK);
			}
			
			//Tastiera nascosta all'avvio
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
	        // button on click event
	        btnSpeak.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                speakOut();
	            }
	        });

		return rootView;
	}	
	
    //Check if result of text to speech data check returned okay
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == TTS_CHECK_REQUEST_CODE) {
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(getActivity(), this);
            } else {
                //The data is missing
                //try installing it
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // When voice data is missing, the system installer is opened, and the user comes
                // back to the app afterwards.
                startActivity(installTTSIntent);
            }}
	}
    
    @Override
    public void onInit(int status) 
    {
        // The speak button is enabled only after the engine initialised and English is available.
        // Otherwise it keeps its layout state.
        if (status == TextToSpeech.SUCCESS) 
        {
            // English here matches the "en" used for recognition in Speech2Txt.
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA   || result == TextToSpeech.LANG_NOT_SUPPORTED){
                //Lingua non supportata.
            }
            else{
                btnSpeak.setEnabled(true);
            }
        }
        else
        {
            //Inizializzazione TTS fallita.
        }
    }
	
    private void speakOut() {
        String text = editText.getText().toString();
        // Empty text sends nothing to the engine.
        if (text.length() == 0){
        //Non fa nulla
        }
        else {
	        //QUEUE_FLUSH interrompe le speech precedenti ancora in coda
	        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);       
        }
    }
    
    /**
     * stop() comes before shutdown() so any speech in progress ends. The engine cannot be used
     * after shutdown.
     */
    @Override
	public void onDestroy() 
	{
		// If the TTS object is created
		if(tts != null) 
		{
			// Make sure there is no more talking
			tts.stop();

			// Release resources
			tts.shutdown();
		}

		super.onDestroy();
	}
}
