/*
 * Robolectric tests of the launcher activity, each launching whatever the manifest names for the
 * launch intent and then reading the player prefs file that ModPlayerprefs writes. A launch is
 * expected to show a toast, set Modded to 1, add one view to the content frame, and store a
 * deep_link_url extra under PENDING_LINK, keeping an earlier link when none is given.
 */
package air.com.and.games505.gemsofwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each started from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Launches the activity that the manifest names for the launcher intent, as the home screen does. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch(String deepLink) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", intent);
		if (deepLink != null)
			intent.putExtra("deep_link_url", deepLink);
		// The class comes from the resolved launch intent, so the tests follow the manifest; the
		// first test then checks that it is MainActivity.
		Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		// setup runs create, start and resume; idling the looper afterwards runs whatever those
		// steps posted.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	static SharedPreferences playerPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("air.com.and.games505.gemsofwar.v2.playerprefs", Context.MODE_PRIVATE);
	}

	@Test
	public void launchShowsToastMarksPrefsAndStartsPlayer() throws Exception {
		Activity activity = launch(null).get();
		assertEquals(MainActivity.class, activity.getClass());
		assertEquals("modsite.example", ShadowToast.getTextOfLatestToast());
		assertEquals(1, playerPrefs().getInt("Modded", 0));
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void deepLinkAtLaunchIsStored() throws Exception {
		launch("gow://a");
		assertEquals("gow://a", playerPrefs().getString("PENDING_LINK", null));
	}

	@Test
	public void launchWithoutLinkKeepsEarlierLink() throws Exception {
		// commit writes synchronously, so the earlier link is stored before the activity reads the
		// prefs.
		playerPrefs().edit().putString("PENDING_LINK", "gow://old").commit();
		launch(null);
		assertEquals("gow://old", playerPrefs().getString("PENDING_LINK", null));

		Context app = RuntimeEnvironment.getApplication();
		// A launch with an unrelated extra, level 3, and no deep_link_url must also leave the
		// stored link alone.
		Intent other = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("level", 3);
		Robolectric.buildActivity(MainActivity.class, other).setup();
		assertEquals("gow://old", playerPrefs().getString("PENDING_LINK", null));
	}

	@Test
	public void newIntentReplacesLink() throws Exception {
		ActivityController<Activity> controller = launch("gow://a");
		controller.newIntent(new Intent().putExtra("deep_link_url", "gow://b"));
		ShadowLooper.idleMainLooper();
		assertEquals("gow://b", playerPrefs().getString("PENDING_LINK", null));
	}
}
