/*
 * Checks SplashActivity's timer by advancing the main looper's clock. The splash is full screen
 * and ignores back. It opens MainActivity and finishes after more than nine and at most ten
 * seconds, or within five seconds after a pause and resume.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	private static void waitSeconds(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void timerOpensTheMainScreen()
	{
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(0 != (splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN));
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		// Nine seconds start nothing and the tenth opens MainActivity, which bounds the delay
		// between the two.
		waitSeconds(9);
		assertNull(shadowOf(splash).getNextStartedActivity());
		waitSeconds(1);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void afterAPauseTheTimerIsFiveSeconds()
	{
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// After a pause and resume, the main screen opens within five seconds of looper time.
		splash.pause().resume();
		waitSeconds(5);
		assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
