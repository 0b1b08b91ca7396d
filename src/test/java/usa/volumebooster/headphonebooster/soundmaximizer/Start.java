/*
 * Test-side helpers the other tests call statically, plus one test that prints the status line and
 * notification text after a launch. Service controllers live in a static map for the length of one
 * launch. Repeated starts therefore reach the same service instance, and fields such as the
 * enhancer survive until the service stops itself.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// The host's part of starting the app, which Robolectric leaves to its caller:
// opens the launcher activity, lets its timer run, opens the activity it asked for
// and runs the service intents the app sent. `mvn -B test -Dtest=Start` runs it.
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * Keyed by service class name and cleared on each launch, so service only finds services run
	 * since then.
	 */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Test
	public void start() throws Exception
	{
		MainActivity main = launch();
		System.out.println(((TextView) main.findViewById(R.id.infoTextView)).getText());
		System.out.println(notificationText());
	}

	static MainActivity launch() throws Exception
	{
		services.clear();
		Application app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Ten seconds is the splash's full timer, so the next started activity is the main screen;
		// the cast below fails otherwise.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		MainActivity main = (MainActivity) open(shadowOf(app).getNextStartedActivity());
		runServices();
		return main;
	}

	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws Exception
	{
		// The intent must name an explicit component. Its class is loaded by name and taken
		// through setup, which creates, starts and resumes it.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	// runs the services' start commands, keeping a service alive until it stops itself
	@SuppressWarnings("unchecked")
	static void runServices() throws Exception
	{
		Intent intent;
		// Drains the started-service queue, including starts queued by a start command inside this
		// loop.
		while (null != (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()))
		{
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> c = services.get(name);
			if (null == c)
			{
				// Only the first intent for a class builds and creates the service; later ones
				// reuse its controller, so onCreate runs once.
				c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
				services.put(name, c);
			}
			c.withIntent(intent).startCommand(0, 0);
			if (shadowOf(c.get()).isStoppedBySelf())
			{
				// A service that stopped itself is destroyed and dropped, so its next start builds
				// a new instance.
				services.remove(name).destroy();
			}
		}
	}

	static Service service(Class<? extends Service> c)
	{
		// Throws if no service of that class has run since the last launch.
		return services.get(c.getName()).get();
	}

	static Notification notification()
	{
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads whatever the app posted under id 710927.
		return shadowOf(nm).getNotification(710927);
	}

	static CharSequence notificationText()
	{
		return notification().extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}
