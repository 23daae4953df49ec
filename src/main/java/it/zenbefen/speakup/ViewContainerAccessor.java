/*
 * Lets the tween engine animate a ViewContainer by mapping a tween type constant to the
 * coordinates it reads and writes. getValues copies the current values into the engine's array and
 * returns how many slots it filled, and setValues writes the interpolated values back.
 * SplashScreen registers this accessor and tweens POSITION_XY.
 */
package it.zenbefen.speakup;

import aurelienribon.tweenengine.TweenAccessor;

public class ViewContainerAccessor implements TweenAccessor<ViewContainer> {

	//Variabili per indicare il tipo di movimento che l'oggetto dovrà eseguire
	public final static int POSITION_X = 1;
	public final static int POSITION_Y = 2;
	public final static int POSITION_XY = 3;
	
	@Override
	public int getValues(ViewContainer target, int tweenType,float[] returnValues) 
	{

		// The returned count tells the engine how many array slots are used: one for a single
		// axis, two for POSITION_XY, where x is in slot 0 and y in slot 1.
		int valuesCount = 1;
		switch(tweenType)
		{
			case POSITION_X:
				returnValues[0] = target.getX();
				break;
				
			case POSITION_Y:
				returnValues[0] = target.getY();
				break;
				
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				valuesCount = 2;
				break;				
				
			// An unknown tween type fails the assert when assertions are enabled; otherwise the
			// method returns -1.
			default:
				assert false;
				valuesCount = -1;
			break;
		}

		return valuesCount;
	}

	@Override
	public void setValues(ViewContainer target, int tweenType,
			float[] newValues) {
		switch(tweenType)
		{
			case POSITION_X:
				target.setX(newValues[0]);
				break;

			case POSITION_Y:
				target.setY(newValues[0]);
				break;

			case POSITION_XY:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				break;				

			default:
				assert false;
				break;
		}
	}
}
