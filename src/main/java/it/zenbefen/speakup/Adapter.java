package it.zenbefen.speakup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Feeds SpeakUp's ViewPager. Page i matches tab i: 0 is Txt2Speech, 1 is Speech2Txt.
 */
public class Adapter extends FragmentPagerAdapter {

	public Adapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int index)
	{
		if (index == 0)
		{
			return new Txt2Speech();
		}
		return new Speech2Txt();
	}

	@Override
	public int getCount()
	{
		return 2;
	}
}
