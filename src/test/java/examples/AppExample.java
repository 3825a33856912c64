package examples;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the home screen does, from the manifest's launcher intent, on Robolectric:
 * mvn -q test -Dtest=AppExample [-Dlink=URL] [-DnewLink=URL]
 * -Dlink gives the launch a deep_link_url extra, -DnewLink sends a later intent with one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (System.getProperty("link") != null)
			intent.putExtra("deep_link_url", System.getProperty("link"));
		System.out.println("launch: " + intent + " " + intent.getExtras());
		Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		if (System.getProperty("newLink") != null)
			controller.newIntent(new Intent().putExtra("deep_link_url", System.getProperty("newLink")));
		ShadowLooper.idleMainLooper();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("player view: " + ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
		System.out.println("player prefs: " + app.getSharedPreferences("air.com.and.games505.gemsofwar.v2.playerprefs", Context.MODE_PRIVATE).getAll());
	}
}
