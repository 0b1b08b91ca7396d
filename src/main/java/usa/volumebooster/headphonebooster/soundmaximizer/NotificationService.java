/*
 * Runs one short command per start to set boost or volume presets and keep a status notification
 * current. Each call to start sends one action. onStartCommand updates the "boost" preference or
 * calls VolumeBoosterService.setVolume, rebuilds the notification through sendNotification,
 * informs the registered NotificationUpdate listener and then stops the service. The
 * notification's buttons send MUTE, NORMAL and BOOST intents back to this same service, so taps on
 * the phone or a watch run the same branches.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

public class NotificationService extends Service
{	
	public static final String ACTION_START = "action_start";
	public static final String ACTION_STOP = "action_stop";
	public static final String ACTION_MUTE = "action_mute";
	public static final String ACTION_NORMAL = "action_normal";
	public static final String ACTION_BOOST = "action_boost";
	public static final String ACTION_INIT = "action_init";
	
	/**
	 * Set by each branch just before sendNotification, which uses it for both the short and the
	 * expanded text.
	 */
	private static String notifyText;
	
	private SharedPreferences mySettings = null;
	
	@Override
	public void onCreate()
	{
		mySettings = getSharedPreferences("LtdVol", Context.MODE_PRIVATE);
	}
	
	private void saveBoost(int boost)
	{
		SharedPreferences.Editor editor = mySettings.edit();
		editor.putInt("boost", boost);
		editor.commit();
	}
		
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{		
		String action;
		// A sticky restart can deliver a null intent; that, or an intent without an action, falls
		// through to stopSelf with nothing done.
		if (null != intent && null != (action = intent.getAction()))
		{
			// Only the INIT branch uses this stored value.
			int boost = mySettings.getInt("boost", 0);

			if (action.equalsIgnoreCase(NotificationService.ACTION_START))
			{
				// START and STOP only change the stored boost, so the listener gets false and
				// re-reads boost without touching the system volume.
				saveBoost(100);
				notifyText = "Boost: 100%";				
				sendNotification();
				if (null != notificationUpdate)
				{
					notificationUpdate.onNotificationUpdate(false);
				}	
				Intent service = new Intent(this, VolumeBoosterService.class);
				startService(service);	
			}
			else if (action.equalsIgnoreCase(NotificationService.ACTION_STOP))
			{
				saveBoost(0);
				notifyText = "Boost: OFF";
				sendNotification();
				if (null != notificationUpdate)
				{
					notificationUpdate.onNotificationUpdate(false);
				}	
				Intent service = new Intent(this, VolumeBoosterService.class);
				startService(service);	
			}
			else if (action.equalsIgnoreCase(NotificationService.ACTION_INIT))
			{
				// e.g. boost 40 gives "Boost: 40%", and 0 gives "Boost: OFF".
				notifyText = "Boost: " + ((0 < boost) ? ""+boost+"%" : "OFF");
				sendNotification();
			}
			else if (action.equalsIgnoreCase(NotificationService.ACTION_MUTE))
			{
				notifyText = "Boost: OFF";
				sendNotification();
				// These values match MainActivity's Mute preset; the listener gets true because
				// the system volume was changed.
				VolumeBoosterService.setVolume(0, 0, this);
				if (null != notificationUpdate)
				{
					notificationUpdate.onNotificationUpdate(true);
				}
			}
			else if (action.equalsIgnoreCase(NotificationService.ACTION_NORMAL))
			{
				notifyText = "Boost: OFF";
				sendNotification();
				VolumeBoosterService.setVolume(80, 0, this);				
				if (null != notificationUpdate)
				{
					notificationUpdate.onNotificationUpdate(true);
				}
			}
			else if (action.equalsIgnoreCase(NotificationService.ACTION_BOOST))
			{
				notifyText = "Boost: 100%";
				sendNotification();
				VolumeBoosterService.setVolume(100, 100, this);
				if (null != notificationUpdate)
				{
					notificationUpdate.onNotificationUpdate(true);
				}
			}
		}

		// Stops after every command; the notification stays because it is posted with
		// NotificationManager.notify rather than startForeground.
		stopSelf();
		return START_STICKY;	
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onDestroy() 
	{
		
	}
	
	@SuppressLint("InlinedApi")
	private void sendNotification()
	{	
		Intent muteIntent = new Intent(this, NotificationService.class);
		muteIntent.setAction(NotificationService.ACTION_MUTE);
		// The three PendingIntents share request code 0 but stay distinct because their actions
		// differ, and intent matching compares the action.
		PendingIntent mutePI = PendingIntent.getService(this, 0, muteIntent, 0);

		Intent normalIntent = new Intent(this, NotificationService.class);
		normalIntent.setAction(NotificationService.ACTION_NORMAL);
		PendingIntent normalPI = PendingIntent.getService(this, 0, normalIntent, 0);
		
		Intent boostIntent = new Intent(this, NotificationService.class);
		boostIntent.setAction(NotificationService.ACTION_BOOST);
		PendingIntent boostPI = PendingIntent.getService(this, 0, boostIntent, 0);
		
		// Create the Wearable notification:
	
		NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();

		// Repeats the three buttons with watch icons for a paired wearable.
		NotificationCompat.Action wearableMuteAction = new NotificationCompat.Action(R.drawable.watch_mute, "MUTE", mutePI);
		wearableExtender.addAction(wearableMuteAction);
		NotificationCompat.Action wearableNormalAction = new NotificationCompat.Action(R.drawable.watch_normal, "NORMAL", normalPI);
		wearableExtender.addAction(wearableNormalAction);
		NotificationCompat.Action wearableBoostAction = new NotificationCompat.Action(R.drawable.watch_boost, "BOOST", boostPI);
		wearableExtender.addAction(wearableBoostAction);
		
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bgr);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(bm)
				.setContentTitle("Volume Booster")
				.setContentText(notifyText)
				.extend(wearableExtender.setBackground(bg))
			     .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyText))
				.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

		// The label text is set only above API level 23; older versions get an empty label.
		NotificationCompat.Action muteAction = new NotificationCompat.Action.Builder(R.drawable.notify_mute,
						(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? "MUTE":"", mutePI).build();

	    builder.addAction(muteAction);
	    
	    NotificationCompat.Action normalAction = new NotificationCompat.Action.Builder(R.drawable.notify_normal,
						(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? "NORMAL":"", normalPI).build();
	    builder.addAction(normalAction);
	    
	    NotificationCompat.Action boostAction = new NotificationCompat.Action.Builder(R.drawable.notify_boost,
						(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? "BOOST":"", boostPI).build();
	    builder.addAction(boostAction);
	    
		Intent resultIntent = new Intent(this, SplashActivity.class);
		// Tapping the body opens SplashActivity in a fresh task, clearing any existing one.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// A fixed id makes each call replace the previous notification instead of adding another.
		notificationManager.notify(710927, builder.build());
	}
	
	/**
	 * Set by MainActivity in onResume and cleared in onPause, so every call site checks it for
	 * null first.
	 */
	public static NotificationUpdate notificationUpdate;
	/**
	 * Sends one action; the work happens in onStartCommand.
	 */
	public static void start(Context c, String action) 
	{
		Intent intent = new Intent(c, NotificationService.class);
		intent.setAction(action);
		c.startService(intent);
	}
	
	//Wanna know when the notification done?
	public interface NotificationUpdate 
	{
	   /**
	    * volumeChanged is true only for MUTE, NORMAL and BOOST, which change the system volume.
	    */
	   public void onNotificationUpdate(boolean volumeChanged);
	}
}
