// Stand-in for the maker's ad library, which is not served: it loads and shows no ad.
// init never reports an ad loaded, so the splash's own timer opens the main screen.
package hundred.five.tools.ads;

import android.app.Activity;
import android.view.View;

import usa.volumebooster.headphonebooster.soundmaximizer.AppRater;

public class HfAds
{
	public interface OnAdmob
	{
		public void onClose();
		public void onNetwork();
		public void onLoad();
	}

	public HfAds(Activity activity, View adView)
	{
	}

	public static void init(Activity activity, OnAdmob listener)
	{
	}

	public static void resumeAdmob()
	{
	}

	public static void stopAdmob()
	{
	}

	public void onCreate()
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void loadAppNext()
	{
	}

	// true lets the activity leave; the app's own rate prompt decides
	public boolean onBackPressed(AppRater appRater)
	{
		return appRater.doRate();
	}
}
