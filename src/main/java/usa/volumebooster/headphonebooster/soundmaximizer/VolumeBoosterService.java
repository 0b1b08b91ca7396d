/*
 * Applies a saved boost level to the device's audio through a started service. setVolume scales a
 * 0–100 volume onto the music stream's range, writes the boost to the LtdVol preferences and only
 * then starts the service. The service's start command reads that boost back and applies it to a
 * LoudnessEnhancer on audio session 0.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.IBinder;

public class VolumeBoosterService extends Service
{
	// target gain at boost 100, in mB
	static final int MAX_GAIN = 2000;

	LoudnessEnhancer enhancer = null;

	public static void init(Context c)
	{
		c.startService(new Intent(c, VolumeBoosterService.class));
	}

	public static void setVolume(int volume, int boost, Context c)
	{
		AudioManager audio = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer scaling truncates. For example, volume 31 on a 15-step stream gives 465 / 100 =
		// 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);

		SharedPreferences.Editor editor = c.getSharedPreferences("LtdVol", Context.MODE_PRIVATE).edit();
		editor.putInt("boost", boost);
		editor.commit();
		init(c);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		int boost = getSharedPreferences("LtdVol", Context.MODE_PRIVATE).getInt("boost", 0);
		if (null == enhancer)
		{
			// The enhancer is created on the first start only, so later starts retune the same
			// effect.
			enhancer = new LoudnessEnhancer(0);
		}
		// The mapping is linear: boost 40 gives 40 * 2000 / 100 = 800 mB, and boost 0 turns the
		// effect off rather than leaving a zero gain enabled.
		enhancer.setTargetGain(boost * MAX_GAIN / 100);
		enhancer.setEnabled(0 < boost);
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
