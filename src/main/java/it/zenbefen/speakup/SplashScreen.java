package it.zenbefen.speakup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

/**
 * Splash screen. It shows the title and version, drops the logo with a bounce, then opens SpeakUp
 * after 2 seconds.
 */
public class SplashScreen extends Activity
{
	private LinearLayout ll;
	private TweenManager tweenManager;
	private TextView titolo, versione;
	private CountDownTimer timer = null;
	
	private boolean isAnimationRunning = true;
	private DisplayMetrics displayMetrics = null;

	/**
	 * Background ticker that drives tweenManager. It is null when no ticker has been created.
	 */
	private Thread _thread = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//Rimuovo la barra del Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Forza l'applicazione ad "entrare" in Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//setta la view
		setContentView(R.layout.activity_splash_screen);

		//prende il riferimento al Layout Logo
		ll = (LinearLayout) findViewById(R.id.logo);
		
		//Inizializza la tween engine
		setTweenEngine();

		//Prende i DisplayMetrics
		displayMetrics = getResources().getDisplayMetrics();
		
		//Titolo
		Typeface titoloFont = Typeface.createFromAsset(getAssets(), "fonts/Vanilla.ttf");
		titolo = (TextView) findViewById(R.id.textViewTitolo);
		titolo.setGravity(Gravity.CENTER);
		titolo.setTextColor(Color.WHITE);
		titolo.setTypeface(titoloFont);
		titolo.setText("\n\n    Speak up!    \n\n");
		
		//Versione
		Typeface versioneFont = Typeface.createFromAsset(getAssets(), "fonts/ArchitectsDaughter.ttf");
		versione = (TextView) findViewById(R.id.textViewVersione);
		versione.setGravity(Gravity.CENTER);
		versione.setTextColor(Color.BLACK);
		versione.setTypeface(versioneFont);
		versione.setText("- v1.5 -");
		
		//Timer per l'animazione
		timer = new CountDownTimer(2000,1000) 
		{
			public void onTick(long millisUntilFinished) 
			{
				//Non ho bisogno dell'OnTick, lo lascio in bianco
			}
			
			public void onFinish() 
			{ 
				Intent intent = new Intent(SplashScreen.this, SpeakUp.class);
				startActivity(intent);
				finish();
			}
		}.start();

		startAnimation(ll);
	}



/***********************************************************************************************************************************************

												CODICE PER ANIMAZIONE CON TWEEN ENGINE

***********************************************************************************************************************************************/	
	
	private void setTweenEngine()
	{
		tweenManager = new TweenManager();
		// Registration is static on Tween and must happen before any Tween.to on a ViewContainer.
		Tween.registerAccessor(ViewContainer.class, new ViewContainerAccessor());
	}
	
	public void startAnimation(View v) 
	{
		startAnimationThread();
		
		ViewContainer cont = new ViewContainer();
		// The accessor moves ll through this wrapper.
		cont.view = ll;
		
		//setta il metodo di animazione (TWEEN) 
		Timeline.createSequence()
				.beginSequence()
				.delay(0.5f)
				.push(Tween.to(cont, ViewContainerAccessor.POSITION_XY, 1.0f).target(0, displayMetrics.heightPixels /3 - 50).ease(Bounce.OUT).delay(0))
				.start(tweenManager)
				.setCallback(new TweenCallback() 
				{
					public void onEvent(int type, BaseTween<?> source) 
					{
						// Once the timeline completes, the ticker loop is stopped and its thread
						// reference dropped.
						stopAnimationThread();
					}
				});
	}	
	
	//Il thread ferma l'animazione
	private void stopAnimationThread() 
	{
		setAnimationFalse();
		_thread = null;
	}
	
	//Il thread fa partire l'animazione
	private void startAnimationThread() 
	{
		setAnimationTrue();
		
		//Gli aggiornamenti della tween engine vengono eseguiti sul thread della UI
		if (_thread == null) 
		{
			Runnable _runnable = new Runnable() 
			{
				// -1 marks the first pass, which only records a timestamp and computes no delta.
				private long lastMillis = -1L;

				public void run() 
				{
					while (isAnimationRunning) 
					{
						
						//Caso in cui l'animazione non sia fatta partire per la prima volta
						if (lastMillis > 0) 
						{
							long currentMillis = System.currentTimeMillis();
							// Milliseconds to seconds. With the 16 ms sleep, delta is about 0.016.
							final float delta = (currentMillis - lastMillis) / 1000f;
							// Tween updates move views, so each update is posted to the UI thread
							// instead of running on the ticker.
							runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									tweenManager.update(delta);
								}
							});
							lastMillis = currentMillis;
						} 
						else
						{
							lastMillis = System.currentTimeMillis();
						}
						
						try 
						{
							// Around 60 updates per second. An interrupt just ends the sleep
							// early, and the loop continues.
							Thread.sleep(16);
						} 
						catch (InterruptedException e) 
						{
							
						}
					}
				}
		    };
		    
		    //Istanzio il Thread
		    _thread = new Thread(_runnable);
		}
		
		//Caso in cui il thread non sia vivo
		if (!_thread.isAlive())
		{
			// A Thread can be started only once. The null check plus isAlive makes sure a new one
			// is created and started at most once per animation.
			_thread.start();
		}
	}
	
	//Setta l'animazione a false
	private void setAnimationFalse() 
	{
		// The ticker loop checks this flag on each pass and exits when it is false.
		isAnimationRunning = false;
	}
	
	//Setta l'animazione a true
	private void setAnimationTrue() 
	{
		isAnimationRunning = true;
	}	
	
	  @Override
	    protected void onPause() 
	    {
	        super.onPause();
	        // Leaving during the splash must not open SpeakUp later.
	        timer.cancel();
	        // Any pause, including the switch to SpeakUp, finishes the splash so Back never
	        // returns to it.
	        finish();
	    }
}
