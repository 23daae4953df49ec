/*
 * Hosts a two-tab pager with a text-to-speech page and a speech-to-text page, and keeps the
 * action-bar tabs and the pager pages in step in both directions. It also offers an options menu
 * to recolor the pages, clear them or exit. The chosen color name lives in the static
 * colore_precedente. onCreate loads it from shared preferences, the color dialog overwrites it and
 * restyles the views that Txt2Speech and Speech2Txt publish as static fields, and onPause stores
 * it again so the fragments' onCreateView can reapply it later.
 */
package it.zenbefen.speakup;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

public class SpeakUp extends FragmentActivity implements ActionBar.TabListener  {
	
	public static final String PREFERENCES_NAME="MyPreferences";
	/**
	 * Holds the color name last chosen in the dialog, or the one read from preferences when the
	 * activity was created.
	 */
	public static String colore_precedente = null;
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;	
	
	private ViewPager viewPager;
	private Adapter mAdapter;
	private ActionBar actionBar;
	
	private String[] tabs = { "Text to Speech", "Speech to Text"};
	/**
	 * Menu item ids: onCreateOptionsMenu registers items with these values and
	 * onOptionsItemSelected switches on them, so each must stay distinct.
	 */
	private final int MENUITEM_CAMBIA_SFONDO=1;
	private final int CANCELLA=2;
    private final int ESCI=3;
    private AlertDialog menu_sfondo = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		//Forza l'applicazione ad "entrare" in Full Screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//Aggiungo un file di preferenza
		settings = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		// "colore_sfondo" is the same key that onPause writes and the fragments read; when nothing
		// is stored yet the value falls back to "Azzurro".
		colore_precedente = settings.getString("colore_sfondo", "Azzurro");
		
		setContentView(R.layout.activity_speakup);
		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		mAdapter = new Adapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		// Swiping changes the page, so the matching tab is selected here; together with
		// onTabSelected this keeps tab and page positions equal whichever one the user moves.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) 
			{
				// on changing the page
				// make respected tab selected
				actionBar.setSelectedNavigationItem(position);
			}
			});
		
		actionBar.setHomeButtonEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Adding Tabs
		 for (String tab_name : tabs) 
		 {
			 // Tabs are added in array order, so tab position 0 is "Text to Speech" and position 1
			 // is "Speech to Text"; onTabSelected passes that position to the pager as the page
			 // index.
			 actionBar.addTab(actionBar.newTab().setText(tab_name)
			 .setTabListener(this));
		 }
		
		//Creo il Builder della finestra di dialogo del menu scegli colore:
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		//Imposto il titolo per la finestra di dialogo:
		alt_bld.setIcon(R.drawable.ic_launcher);
		alt_bld.setTitle("Scegli un colore:");
		
		//Inserisco le scelte in vettore:
		final CharSequence[] SelectColor = {"Azzurro","Fucsia","Grigio"};
		// The -1 leaves no entry pre-checked, and the listener receives the index of the tapped
		// entry in SelectColor.
		alt_bld.setSingleChoiceItems(SelectColor, -1, new DialogInterface.OnClickListener() 
		{
			//Listener associato ad ogni checkbox:
			public void onClick(DialogInterface dialog, int item) 
			{
				// Each branch records the chosen name, then restyles the pager and both fragments'
				// static views with the same colors and drawables that the fragments apply in
				// onCreateView for that name, so a restart shows the same look.
				if (SelectColor[item].toString().equals("Azzurro"))
				{
					colore_precedente = "Azzurro";
					viewPager.setBackgroundColor(0xFF3399FF);
					
			        Txt2Speech.rootView.setBackgroundColor(0xFF3399FF);
			        Txt2Speech.editText.setBackgroundResource(R.drawable.azzurro_textview_wb);
					Txt2Speech.editText.setTextColor(Color.BLACK);
			        Txt2Speech.btnSpeak.setBackgroundResource(R.drawable.sfondo_button_azzurro_wb);
			        Txt2Speech.btnSpeak.setTextColor(Color.BLACK);

			        Speech2Txt.rootView.setBackgroundColor(0xFF3399FF);
			        Speech2Txt.speechText.setBackgroundResource(R.drawable.azzurro_textview_wb);
			        Speech2Txt.speechText.setTextColor(Color.BLACK);
			        Speech2Txt.btnSpeech.setBackgroundResource(R.drawable.sfondo_button_azzurro_wb);
			        Speech2Txt.btnSpeech.setTextColor(Color.BLACK);
				}
				if (SelectColor[item].toString().equals("Fucsia"))
				{
					colore_precedente = "Fucsia";
					viewPager.setBackgroundColor(0xFFFF00FF);
					
					Txt2Speech.rootView.setBackgroundColor(0xFFFF00FF);
			        Txt2Speech.editText.setBackgroundResource(R.drawable.fucsia_textview);
					Txt2Speech.editText.setTextColor(Color.WHITE);
			        Txt2Speech.btnSpeak.setBackgroundResource(R.drawable.sfondo_button_fucsia_wb);
			        Txt2Speech.btnSpeak.setTextColor(Color.WHITE);
			        
			        Speech2Txt.rootView.setBackgroundColor(0xFFFF00FF);
			        Speech2Txt.speechText.setBackgroundResource(R.drawable.fucsia_textview);
			        Speech2Txt.speechText.setTextColor(Color.WHITE);
			        Speech2Txt.btnSpeech.setBackgroundResource(R.drawable.sfondo_button_fucsia_wb);
			        Speech2Txt.btnSpeech.setTextColor(Color.WHITE);
				}
				if (SelectColor[item].toString().equals("Grigio"))
				{
					colore_precedente = "Grigio";
					viewPager.setBackgroundColor(0xFFBDBDBD);
					
					Txt2Speech.rootView.setBackgroundColor(0xFFBDBDBD);
			        Txt2Speech.editText.setBackgroundResource(R.drawable.gray_textview_wb);
					Txt2Speech.editText.setTextColor(Color.BLACK);
			        Txt2Speech.btnSpeak.setBackgroundResource(R.drawable.sfondo_button_gray_wb);
			        Txt2Speech.btnSpeak.setTextColor(Color.BLACK);

			        Speech2Txt.rootView.setBackgroundColor(0xFFBDBDBD);
			        Speech2Txt.speechText.setBackgroundResource(R.drawable.gray_textview_wb);
			        Speech2Txt.speechText.setTextColor(Color.BLACK);
			        Speech2Txt.btnSpeech.setBackgroundResource(R.drawable.sfondo_button_gray_wb);
			        Speech2Txt.btnSpeech.setTextColor(Color.BLACK);
				}
				dialog.dismiss();//Chiude la finestra di dialogo
			}

		});
		
		// The dialog is built once here and shown again each time the color menu item is chosen.
		menu_sfondo = alt_bld.create();
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.NONE,MENUITEM_CAMBIA_SFONDO,Menu.NONE,"Cambia sfondo...");
		menu.add(Menu.NONE,CANCELLA,Menu.NONE,"Cancella...");
		menu.add(Menu.NONE,ESCI,Menu.NONE,"Esci.");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		//RISPOSTA ALLA SELEZIONE DEL MENU
		boolean handled = true;
		int id = item.getItemId();
		switch(id)
		{
		case MENUITEM_CAMBIA_SFONDO:
			menu_sfondo.show();
			break;
		// Clears the typed text of the text-to-speech page and the recognized text of the
		// speech-to-text page together.
		case CANCELLA:
			Txt2Speech.editText.setText("");
			Speech2Txt.speechText.setText("");
			break;
		case ESCI:
			finish();
			break;	
		// Ids other than the three added in onCreateOptionsMenu are passed on to the superclass,
		// which decides whether they were handled.
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	
/*************************************************************************************************************************************
								CODE TO MANAGE THE APPLICATION LIFECYCLE
*************************************************************************************************************************************/	

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
    @Override
    protected void onPause()
    {
    		super.onPause();

		settings = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
    	// Saving here runs every time the activity leaves the foreground, so the last dialog
    	// choice survives the app being closed; if the color was never changed, the value loaded
    	// in onCreate is written back unchanged.
    	editor = settings.edit();

    		//Salvataggio del colore utilizzato
		editor.putString("colore_sfondo",colore_precedente);
		// commit writes synchronously before returning, so the value is stored before the
		// fragments can read it again.
		editor.commit();
	}
	
    @Override
    public void onStop()
    {
    		super.onStop();
    }
}
