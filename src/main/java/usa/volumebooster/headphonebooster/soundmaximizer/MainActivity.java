/*
 * Main screen that turns user input into a music volume and a boost level and shows them. The
 * rotary knob sets volume on a 0..1000 scale that becomes 0..100, and the SeekBar sets boost
 * 0..100. Both go through setVolume to VolumeBoosterService, and three preset buttons set fixed
 * pairs. NotificationService is asked to refresh its notification after changes; while the
 * activity is resumed, it registers a static callback so notification taps update these views.
 * Song metadata from SongInfoReceiver fills the info text, and volume details replace it for two
 * seconds after each change.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import hundred.five.tools.ads.HfAds;

public class MainActivity extends Activity {

	private AudioManager audio;
	private SharedPreferences mySettings;

	/**
	 * Read from key "boost" in "LtdVol" in onCreate (default 100); NotificationService writes the
	 * same key, so both sides share one boost value.
	 */
	private int boost = 0; // 0 ~ 100
	/**
	 * Percent of STREAM_MUSIC's maximum, recomputed in onResume; the knob itself works in tenths,
	 * 0..1000.
	 */
	private int volume = 100; // 0 ~ 100
	private PotentiometerView potentiometer = null;
	private SeekBar boostSlider = null;
	private AppRater appRater = null;
	private HfAds hfAds = null;
	private Vibrator vib = null;
	private ImageView muteButton = null;
	private ImageView normalButton = null;
	private ImageView boostButton = null;
	private String artist = null;
	private String track = null;
	private TextView infoTextView = null;
	private Handler handler = null;
	private Runnable songInfoRunnable = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
	    // Both window calls must come before setContentView, because a title feature cannot be
	    // requested once content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		hfAds = new HfAds(this, null);
		
		setContentView(R.layout.activity_main);
		
		vib=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);		
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    mySettings = getSharedPreferences("LtdVol", Context.MODE_PRIVATE);
	    appRater = new AppRater(this);
	    
		VolumeBoosterService.init(this);
		
		muteButton = (ImageView) findViewById(R.id.muteImageView);
		normalButton = (ImageView) findViewById(R.id.normalImageView);
		boostButton = (ImageView) findViewById(R.id.boostImageView);
		
		// init boost slider
		boost = mySettings.getInt("boost", 100);
		
		boostSlider = (SeekBar) findViewById(R.id.boostSeekBar);
		boostSlider.setMax(100);
		boostSlider.setProgress(boost);
		boostSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				// Refreshes the notification text once per drag instead of on every progress step.
				NotificationService.start(MainActivity.this, NotificationService.ACTION_INIT);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{	
				// Ignores programmatic setProgress calls from the presets and onResume, which
				// would otherwise send the same values to VolumeBoosterService again.
				if (fromUser)
				{
					boost = progress;	
					setButtons(false, false, false);
					setVolume();
				}
			}
		});
		
		// init potentiometer
		potentiometer = (PotentiometerView) findViewById(R.id.potentiometerView);
		potentiometer.setPotentiometerListener(new PotentiometerView.PotentiometerListener() {
			@Override
			public void onPotentiometerChanged(int progress) {
				// Turning in steps can stop short of full scale (e.g. 997 at 144 degrees), so
				// anything above 990 is snapped to 1000 to let volume reach 100.
				if (990 < progress)
				{
					progress = 1000;
				}
				
				// Integer division drops the remainder, e.g. 555 becomes 55.
				volume = progress / 10;
				
				setButtons(false, false, false);
				setVolume();
			}
		});
		
		infoTextView = (TextView) findViewById(R.id.infoTextView);
		handler = new Handler();
		songInfoRunnable = new Runnable() {
			
			@Override
			public void run() {
				updateSongInfo();
			}
		};
		
		SongInfoReceiver.init(this, new SongInfoReceiver.OnMetaChanged() {

			@Override
			public void onMetaChanged(String artistName, String trackName) {
				MainActivity.this.artist = artistName;
				MainActivity.this.track = trackName;
				updateSongInfo();
			}
		});
		// Posts the notification at once, using the stored boost.
		NotificationService.start(this, NotificationService.ACTION_INIT);
		

		
		hfAds.onCreate();
		checkExternealDevice();
	}


	/**
	 * Puts the track on the first line and the artist on the second; with only an artist the text
	 * starts with a newline, and with neither it is cleared.
	 */
	private void updateSongInfo() {
		String str = "";
		if (null != track) {
			str = track;
		}
		if(null != artist){
			str = str + "\n" + artist;
		}
		infoTextView.setText(str);
	}
	
	private void updateVolumeInfo() {
		String str = "Volume Booster \n";
		str = str + "Volume: " + volume + "%";
		str = str + "   Boost: " + boost + "%";
		infoTextView.setText(str);
		if (null != track || null != artist) {
			// Removing the pending callback first means rapid changes restart the 2000 ms timer
			// instead of queuing several reverts; with no song info, the volume text stays.
			handler.removeCallbacks(songInfoRunnable);
			handler.postDelayed(songInfoRunnable, 2000);
		}
	}
	
	private void setVolume() 
	{
		VolumeBoosterService.setVolume(volume, boost, this);
		updateVolumeInfo();
	}
	
	/**
	 * The parameter boost shadows the field, so inside this method it is the highlight flag, not
	 * the level.
	 */
	private void setButtons(boolean mute, boolean normal, boolean boost) {
		muteButton.setImageResource(mute ? R.drawable.mute_on : R.drawable.mute_off);
		normalButton.setImageResource(normal ? R.drawable.normal_on : R.drawable.normal_off);
		boostButton.setImageResource(boost ? R.drawable.boost_on : R.drawable.boost_off);			
	}
	
	public void onMuteClicked(View v)
	{
		volume = 0;
		boost = 0;
		// setProgress only rotates the knob and does not call its listener, so no second setVolume
		// follows.
		potentiometer.setProgress(volume * 10);
		boostSlider.setProgress(boost);
		setButtons(true, false, false);
		setVolume();
		// Each preset also refreshes the notification so that its text matches the new boost.
		NotificationService.start(this, NotificationService.ACTION_INIT);
		vib.vibrate(10);
	}
	
	public void onNormalClicked(View v)
	{
		// These values are the pair that initButtons checks to light the Normal button again.
		volume = 80;
		boost = 0;
		potentiometer.setProgress(volume * 10);
		boostSlider.setProgress(boost);
		setButtons(false, true, false);
		setVolume();	
		NotificationService.start(this, NotificationService.ACTION_INIT);
		vib.vibrate(10);
	}
	
	public void onBoostClicked(View v)
	{
		volume = 100;
		boost = 100;
		potentiometer.setProgress(volume * 10);
		boostSlider.setProgress(boost);
		setButtons(false, false, true);
		setVolume();
		NotificationService.start(this, NotificationService.ACTION_INIT);
		vib.vibrate(10);
	}

	/**
	 * Works out which preset button to light from the current values, so hand-set values light
	 * none unless they match a preset exactly.
	 */
	private void initButtons() {
		if (100 == volume && 100 == boost) {
			setButtons(false, false, true);	
		} else if (80 == volume && 0 == boost) {
			setButtons(false, true, false);
		} else if (0 == volume && 0 == boost) {
			setButtons(true, false, false);
		} else {
			setButtons(false, false, false);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Float division gives the fraction of the maximum, e.g. 7 of 15 is 0.4667, stored as 46.
		float vol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		vol /= audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = (int) (100 * vol);
		potentiometer.setProgress(volume * 10);
		
		initButtons();	
		updateVolumeInfo();
		
		// Registered here and cleared in onPause, so the service touches these views only while
		// the activity is in front; volumeChanged says whether to re-read the system volume as
		// well.
		NotificationService.notificationUpdate = new NotificationService.NotificationUpdate() {
			
			@Override
			public void onNotificationUpdate(boolean volumeChanged) {
				if (volumeChanged) {
					float vol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
					vol /= audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					volume = (int) (100 * vol);
					potentiometer.setProgress(volume * 10);
				}
			
				// The default here is 0, unlike the 100 used in onCreate, so a missing key shows
				// boost as off.
				boost = mySettings.getInt("boost", 0);
				boostSlider.setProgress(boost);
				initButtons();	
				updateVolumeInfo();
			}
		};

		hfAds.onResume();
	}
	
	@Override
	public void onBackPressed()
	{
		// The activity closes only when the ad helper, given the rater, returns true.
		if (hfAds.onBackPressed(appRater))
		{
			super.onBackPressed();
		}
	}
		
	@Override
	public void onPause()
	{
		// Cleared before super so that the static field stops referring to this activity and its
		// views.
		NotificationService.notificationUpdate = null;
		super.onPause();

		hfAds.onPause();
	}



	private Dialog popupDialog;
	
    // PopupDialog
    private void initPopupDialog()
    {
        // Built anew each time checkExternealDevice shows it.
        popupDialog = new Dialog(this, R.style.CustomAlertDialog);
        
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_dialog);

        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Any dismissal, by either button or otherwise, triggers the ad load.
                hfAds.loadAppNext();
            }
        });

        TextView dtv = (TextView)popupDialog.findViewById(R.id.textView1);
        dtv.setText(Html.fromHtml(getString(R.string.for_maximum_results_2_colors)));

        
        Button gotIt = (Button)popupDialog.findViewById(R.id.gotItButton);
        gotIt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupDialog.dismiss();
            }
        });

        Button stopIt = (Button)popupDialog.findViewById(R.id.stopItButton);
        stopIt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              // Stores the opt-out that checkExternealDevice reads, so the popup stops appearing
              // on later creations; Got it only dismisses.
              SharedPreferences.Editor editor = mySettings.edit();
              editor.putBoolean("showPopupDialog", false);
              editor.commit();

              popupDialog.dismiss();
            }
        });
    }

    // CheckExternealDevice
    protected void checkExternealDevice()
    {
        // Is IT IN EAR PHONE
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The popup appears only when no wired headset is plugged in and the opt-out is not yet
        // stored.
        if (!audio.isWiredHeadsetOn())
        {
            // Read last time stop It
            if (mySettings.getBoolean("showPopupDialog", true))
            {
                // Inflate Popup
                initPopupDialog();
                popupDialog.show();
            }
        }
    }
	
	public void onPlayButtonClick(View v)
	{
		
		// startActivity throws when no app handles the intent, and the catch turns that into a
		// toast.
		try {
			 Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
			 this.startActivity(intent);
		}catch(Exception e){
			Toast.makeText(this, "No music player found", Toast.LENGTH_LONG).show();
		}
	}

}
