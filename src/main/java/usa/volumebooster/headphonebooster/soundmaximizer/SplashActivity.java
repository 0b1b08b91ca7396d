/*
 * Shows a full-screen splash while HfAds initializes, then opens MainActivity either from the ad's
 * onClose callback or from a fallback timeout runnable. The timeout is posted on each resume,
 * cancelled on pause, and restarted at 3000 ms by onNetwork.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import hundred.five.tools.ads.HfAds;

public class SplashActivity extends Activity {

	private Handler handler = null;
	private Runnable timeoutRunnable = null;
	private boolean admobLoaded = false;
	/**
	 * Delay in ms before the fallback runs: 10000 on the first resume, then 5000 after any pause.
	 */
	private int timeOut = 10000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash_layout);

		handler = new Handler();
		timeoutRunnable = new Runnable() {
			public void run() {
				// Once onLoad has set admobLoaded, the fallback does nothing and leaving depends
				// on onClose.
				if (!admobLoaded) {
					HfAds.stopAdmob();
					Intent i = new Intent(SplashActivity.this,
							MainActivity.class);
					startActivity(i);
					finish();
				}
			}
		};

		HfAds.init(this, new HfAds.OnAdmob() {

			@Override
			public void onClose() {
				Intent i = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onNetwork() {
				// Removing first keeps a single pending timeout, now due 3000 ms after this
				// callback.
				handler.removeCallbacks(timeoutRunnable);
				handler.postDelayed(timeoutRunnable, 3000);
			}

			@Override
			public void onLoad() {
				admobLoaded = true;
			}
		});

	}

	// Back is ignored while the splash screen is shown
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		HfAds.resumeAdmob();
		handler.postDelayed(timeoutRunnable, timeOut);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Shortens the wait that the next onResume posts.
		timeOut = 5000;
		HfAds.stopAdmob();
		handler.removeCallbacks(timeoutRunnable);
		super.onPause();
	}

}
