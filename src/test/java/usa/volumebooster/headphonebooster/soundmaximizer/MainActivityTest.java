/*
 * Drives MainActivity under Robolectric through the Start helper and checks what it shows and
 * changes: the info line, the lit preset image, the music stream volume, the saved boost, the
 * enhancer held by the running VolumeBoosterService and the notification text. Most tests enter
 * through open, which seeds stream volume and saved boost before launch and closes the headphone
 * hint. Work that starts services only takes effect once Start.runServices runs, so tests call it
 * before reading the enhancer or the notification.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private Context app;
	private AudioManager audio;
	/**
	 * This is the same file and key the service reads, so tests seed and check the boost here
	 * directly.
	 */
	private SharedPreferences settings;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		settings = app.getSharedPreferences("LtdVol", Context.MODE_PRIVATE);
	}

	private MainActivity open(int streamVolume, int boost) throws Exception
	{
		// This is the stream's raw step, not a percent; open(12, 0) shows Volume 80%, which is 12
		// of the 15 steps the boost preset sets.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
		settings.edit().putInt("boost", boost).commit();
		MainActivity main = Start.launch();
		// Closing the hint keeps later getLatestDialog calls pointing at dialogs the test itself
		// opens.
		ShadowDialog.getLatestDialog().dismiss(); // the headphone hint
		return main;
	}

	/**
	 * Returns the status line, which shows either volume and boost or a song's track and artist.
	 */
	static String info(MainActivity main)
	{
		return ((TextView) main.findViewById(R.id.infoTextView)).getText().toString();
	}

	// which preset is lit: mute, normal, boost or none
	static String lit(MainActivity main)
	{
		String lit = "none";
		int[] views = {R.id.muteImageView, R.id.normalImageView, R.id.boostImageView};
		int[] on = {R.drawable.mute_on, R.drawable.normal_on, R.drawable.boost_on};
		String[] names = {"mute", "normal", "boost"};
		for (int i = 0; i < 3; i++)
		{
			ImageView v = (ImageView) main.findViewById(views[i]);
			// Compares the resource each drawable was inflated from. If several matched, the last
			// of mute, normal, boost would be reported.
			if (on[i] == shadowOf(v.getDrawable()).getCreatedFromResId())
			{
				lit = names[i];
			}
		}
		return lit;
	}

	static LoudnessEnhancer enhancer()
	{
		// Throws if VolumeBoosterService has not been run by runServices since the last launch,
		// because Start keeps no controller for it then.
		return ((VolumeBoosterService) Start.service(VolumeBoosterService.class)).enhancer;
	}

	// turns the knob clockwise (steps > 0) or back, one event a step
	private static void turn(MainActivity main, int steps)
	{
		View knob = main.findViewById(R.id.potentiometerView);
		int sign = Integer.signum(steps);
		// Sends steps + 1 events. The first is a pointer-down at the knob's left edge, then each
		// move goes 5 more degrees round a 50-pixel circle about the centre; positive angles run
		// clockwise in screen coordinates, where y grows downwards.
		for (int i = 0; i <= Math.abs(steps); i++)
		{
			double a = Math.toRadians(180 + sign * 5 * i);
			float x = knob.getWidth() / 2f + (float) (50 * Math.cos(a));
			float y = knob.getHeight() / 2f + (float) (50 * Math.sin(a));
			int action = (0 == i) ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_MOVE;
			// Every event shares down time 0 and uses the step index as its event time.
			knob.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
		}
	}

	@Test
	public void opensWithSystemVolumeAndSavedBoost() throws Exception
	{
		// Volume 12 with boost 0 matches the normal preset, so the enhancer stays off and the
		// notification reads OFF.
		MainActivity main = open(12, 0);
		assertEquals("Volume Booster \nVolume: 80%   Boost: 0%", info(main));
		assertEquals(0, ((SeekBar) main.findViewById(R.id.boostSeekBar)).getProgress());
		assertEquals("normal", lit(main));
		assertFalse(enhancer().getEnabled());
		assertEquals("Boost: OFF", Start.notificationText());
	}

	@Test
	public void presetLitOnResume() throws Exception
	{
		// Each pair is stream volume and saved boost. 15 with 100 is boost, 12 with 0 is normal, 0
		// with 0 is mute, and 12 with 100 matches no preset.
		int[][] cases = {{15, 100}, {12, 0}, {0, 0}, {12, 100}};
		String[] expected = {"boost", "normal", "mute", "none"};
		for (int i = 0; i < cases.length; i++)
		{
			assertEquals(expected[i], lit(open(cases[i][0], cases[i][1])));
		}
	}

	@Test
	public void knobSetsMusicVolume() throws Exception
	{
		MainActivity main = open(12, 0);
		// Mute drops the volume to 0 first, so the turn starts from the bottom of the range.
		main.onMuteClicked(null);
		turn(main, 30); // 30 steps of 3 degrees
		// Stream step 4 is what 31% gives when scaled as 31 * 15 / 100 and truncated.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("none", lit(main));
		assertEquals("Volume Booster \nVolume: 31%   Boost: 0%", info(main));
	}

	@Test
	public void knobStopsAtTheEndsOfItsTravel() throws Exception
	{
		MainActivity main = open(0, 0);
		// Turning back from 0 leaves 0; after the boost preset, forward turns stay at the top and
		// a single step back reads 98%.
		turn(main, -3);
		assertEquals("Volume Booster \nVolume: 0%   Boost: 0%", info(main));
		main.onBoostClicked(null);
		turn(main, 3);
		turn(main, -1);
		assertEquals("Volume Booster \nVolume: 98%   Boost: 100%", info(main));
	}

	@Test
	public void boostSliderSavesAndAppliesBoost() throws Exception
	{
		MainActivity main = open(12, 0);
		SeekBar slider = (SeekBar) main.findViewById(R.id.boostSeekBar);
		// Replays a user drag by calling the listener's start, change and stop in touch order,
		// with fromUser true.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(slider);
		drag.onProgressChanged(slider, 40, true);
		drag.onStopTrackingTouch(slider);
		Start.runServices();
		assertEquals(40, settings.getInt("boost", -1));
		assertTrue(enhancer().getEnabled());
		// The saved 40 reaches the enhancer only after the service runs: 2000 * 40 / 100 = 800 mB.
		assertEquals(VolumeBoosterService.MAX_GAIN * 40 / 100, (int) enhancer().getTargetGain());
		assertEquals("Volume Booster \nVolume: 80%   Boost: 40%", info(main));
		assertEquals("Boost: 40%", Start.notificationText());
	}

	@Test
	public void presetsSetVolumeAndBoost() throws Exception
	{
		MainActivity main = open(12, 0);
		// The boost image sets stream 15, slider 100, full gain and a 10 ms vibration; the mute
		// image then undoes all but the vibration check.
		main.findViewById(R.id.boostImageView).performClick();
		Start.runServices();
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(100, ((SeekBar) main.findViewById(R.id.boostSeekBar)).getProgress());
		assertEquals("boost", lit(main));
		assertEquals(VolumeBoosterService.MAX_GAIN, (int) enhancer().getTargetGain());
		assertTrue(enhancer().getEnabled());
		assertEquals("Boost: 100%", Start.notificationText());
		assertEquals(10, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		main.findViewById(R.id.muteImageView).performClick();
		Start.runServices();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, settings.getInt("boost", -1));
		assertEquals("mute", lit(main));
		assertFalse(enhancer().getEnabled());
		assertEquals("Boost: OFF", Start.notificationText());
	}

	@Test
	public void songInfoComesBackAfterAVolumeChange() throws Exception
	{
		MainActivity main = open(12, 0);
		// Stands in for a player's broadcast; idling the main looper delivers it to the receiver
		// the screen registered.
		app.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Nina").putExtra("track", "Blue"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Blue\nNina", info(main));
		// A knob move swaps the line to volume info, and within two seconds of looper time the
		// song text is back.
		turn(main, 1);
		assertTrue(info(main).startsWith("Volume Booster"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Blue\nNina", info(main));
	}

	@Test
	public void headphoneHint() throws Exception
	{
		// Got it closes the first hint. With a wired headset the next launch shows none, so the
		// latest dialog is still the old one. Stop it closes the hint and keeps a later launch
		// from showing another.
		Start.launch();
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) hint.findViewById(R.id.textView1)).getText().toString().startsWith("No headphones"));
		hint.findViewById(R.id.gotItButton).performClick();
		assertFalse(hint.isShowing());

		audio.setWiredHeadsetOn(true);
		Start.launch();
		assertEquals(hint, ShadowDialog.getLatestDialog());
		// The headset flag is cleared again so the following launches see no headset.
		audio.setWiredHeadsetOn(false);

		Start.launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.stopItButton).performClick();
		Dialog stopped = ShadowDialog.getLatestDialog();
		assertFalse(stopped.isShowing());
		Start.launch();
		assertEquals(stopped, ShadowDialog.getLatestDialog());
	}

	@Test
	public void playOpensTheMusicPlayerOrSaysThereIsNone() throws Exception
	{
		MainActivity main = open(12, 0);
		main.findViewById(R.id.playImageView).performClick();
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(main).getNextStartedActivity().getAction());

		// With activity checks on, Robolectric refuses intents no activity can handle, so the
		// second tap starts nothing and shows the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.playImageView).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("No music player found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstBackAsksForARatingAndILoveItEndsIt() throws Exception
	{
		MainActivity main = open(12, 0);
		// The first back shows the rate dialog instead of finishing, with the other-app button
		// hidden.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, rate.findViewById(R.id.another_cool_app_btn).getVisibility());
		rate.findViewById(R.id.i_love_it).performClick();
		assertFalse(rate.isShowing());
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
		main.onBackPressed();
		assertTrue(main.isFinishing());

		MainActivity next = open(12, 0);
		next.onBackPressed();
		assertTrue(next.isFinishing());
	}

	@Test
	public void maybeLaterClosesThePromptAndTheNextBackLeaves() throws Exception
	{
		MainActivity main = open(12, 0);
		main.onBackPressed();
		Dialog rate = ShadowDialog.getLatestDialog();
		// Maybe later closes the prompt without leaving, and the very next back finishes.
		rate.findViewById(R.id.maybe_later).performClick();
		assertFalse(rate.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
