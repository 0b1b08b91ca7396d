package usa.volumebooster.headphonebooster.soundmaximizer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class AppRater 
{
	private final static int DAYS_UNTIL_PROMPT = 0;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;
	
	private Context context;
	private SharedPreferences prefs;
	private Boolean showDialog = true;
	
	public AppRater (Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns false when the dialog was just shown or the launch threshold is not yet reached, and
	 * true otherwise, including after the user opted out.
	 */
	public Boolean doRate() {
		if (!showDialog || prefs.getBoolean("dontshowagain", false)) {
			return true;
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		// commit writes synchronously, so the new count is stored even when the method returns
		// before the dialog step.
		editor.commit();
		
		if (LAUNCHES_UNTIL_PROMPT > launch_count) {
			return false;
		}
		
		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// With both thresholds at zero this holds whenever the stored time is not in the future,
		// so the dialog shows on the first call that reaches here.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT &&
				System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
			showRateDialog(editor);
			// Store current Datetime
			editor.putLong("date_firstlaunch", System.currentTimeMillis());
			editor.commit();
			showDialog = false;
			return false;
		}
		
		return true;
	}
	
	public void showRateDialog(final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rate_dialog);
		
		Button iloveitButton = (Button) dialog.findViewById(R.id.i_love_it);
		iloveitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The market URI uses this app's own package name, so the store opens its listing.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
		
		Button laterButton = (Button) dialog.findViewById(R.id.maybe_later);
		laterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button anotherCoolAppButton = (Button) dialog.findViewById(R.id.another_cool_app_btn);
		// Hidden, so only the two buttons above can be pressed.
		anotherCoolAppButton.setVisibility(View.GONE);
		
		dialog.show();
	}
}
