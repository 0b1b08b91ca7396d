/*
 * Checks the notification NotificationService posts and what its intents do, running started
 * services through Start. The first test reads the title and action titles and fires the middle
 * action. It then checks that the normal preset reached the stream, the saved boost and the open
 * main screen, and that the content intent opens SplashActivity. The second test starts the
 * service with its start and stop actions and checks that saved boost, notification text, slider
 * and enhancer all follow.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	private int savedBoost()
	{
		// The -1 default tells a missing key apart from a saved 0.
		return app.getSharedPreferences("LtdVol", Context.MODE_PRIVATE).getInt("boost", -1);
	}

	@Test
	public void actionsSetPresetsAndUpdateTheMainScreen() throws Exception
	{
		MainActivity main = Start.launch();
		Notification n = Start.notification();
		assertEquals("Volume Booster", n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("MUTE", n.actions[0].title);
		assertEquals("BOOST", n.actions[2].title);
		// The wearable extender carries three actions of its own.
		assertEquals(3, new NotificationCompat.WearableExtender(n).getActions().size());

		// Index 1 sits between MUTE and BOOST; the checks below show it applies the normal preset
		// of volume 12 and boost 0.
		n.actions[1].actionIntent.send();
		Start.runServices();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, savedBoost());
		assertEquals("normal", MainActivityTest.lit(main));
		assertEquals("Volume Booster \nVolume: 80%   Boost: 0%", MainActivityTest.info(main));

		n.contentIntent.send();
		// The content intent goes back through SplashActivity, not straight to the main screen.
		assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void boostOnAndOff() throws Exception
	{
		MainActivity main = Start.launch();
		SeekBar slider = (SeekBar) main.findViewById(R.id.boostSeekBar);
		// ACTION_START saves boost 100 and ACTION_STOP saves 0; each takes effect only once
		// runServices has run the queued start.
		NotificationService.start(app, NotificationService.ACTION_START);
		Start.runServices();
		assertEquals(100, savedBoost());
		assertEquals("Boost: 100%", Start.notificationText());
		assertEquals(100, slider.getProgress());
		assertTrue(MainActivityTest.enhancer().getEnabled());

		NotificationService.start(app, NotificationService.ACTION_STOP);
		Start.runServices();
		assertEquals(0, savedBoost());
		assertEquals("Boost: OFF", Start.notificationText());
		assertEquals(0, slider.getProgress());
		assertFalse(MainActivityTest.enhancer().getEnabled());
	}
}
