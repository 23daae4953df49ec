package it.zenbefen.speakup;

import android.view.View;

/**
 * Wraps the view that the Tween Engine moves. ViewContainerAccessor reads and writes its position.
 */
public class ViewContainer {

	public View view;

	public float getX()
	{
		return view.getX();
	}

	public float getY()
	{
		return view.getY();
	}

	public void setX(float x)
	{
		view.setX(x);
	}

	public void setY(float y)
	{
		view.setY(y);
	}
}
