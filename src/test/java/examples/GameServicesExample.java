package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayActivity;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.DeviceAccount;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * Does the caller's part for the game services screen, on Robolectric:
 * mvn -q test -Dtest=GameServicesExample -Daction=ACTION [-Dparam=ID] [-DsignedInBefore=true] [-Danswer=ok|cancel|new]
 * ACTION is initialise, signin, silent, leaderboards (one with -Dparam), achievements or savedgames.
 * Creates the service, starts GooglePlayActivity with the action's extras, answers the screen it
 * opens (ok: the person signs in, or picks a saved game; new: a new saved game) and prints the
 * StatusEvents.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServicesExample
{
	@Test
	public void run() throws Exception
	{
		Activity airApp = Robolectric.buildActivity( Activity.class ).setup().get();
		new GooglePlayGameService( new FREContext()
		{
			public Map<String, FREFunction> getFunctions() { return null; }
			public void dispose() { }
		});
		DeviceAccount.name = "ann@example.com";
		DeviceAccount.consented = Boolean.getBoolean( "signedInBefore" );
		String action = System.getProperty( "action", "signin" );
		String answer = System.getProperty( "answer", "ok" );

		Intent intent = new Intent( airApp, GooglePlayActivity.class );
		intent.putExtra( GooglePlayActivity.EXTRA_PARAM, System.getProperty( "param", "" ) );
		// "signin" and any unknown action match no case, so the intent carries only EXTRA_PARAM.
		switch (action)
		{
			case "initialise":		intent.putExtra( GooglePlayActivity.EXTRA_START_SIGNIN, false ); break;
			case "silent":			intent.putExtra( GooglePlayActivity.EXTRA_SILENTLY, true ); break;
			case "leaderboards":	intent.putExtra( GooglePlayActivity.EXTRA_ACTION, GooglePlayActivity.DISPLAY_LEADERBOARD_UI ); break;
			case "achievements":	intent.putExtra( GooglePlayActivity.EXTRA_ACTION, GooglePlayActivity.DISPLAY_ACHIEVEMENTS_UI ); break;
			case "savedgames":		intent.putExtra( GooglePlayActivity.EXTRA_ACTION, GooglePlayActivity.DISPLAY_SAVEDGAMES_UI )
											.putExtra( "internal_allowAdd", true ).putExtra( "internal_maxSavedGames", 5 ); break;
		}
		System.out.println( "start: " + intent + " " + intent.getExtras() );
		ActivityController<GooglePlayActivity> screen = Robolectric.buildActivity( GooglePlayActivity.class, intent ).setup();
		ShadowLooper.idleMainLooper();

		ShadowActivity.IntentForResult opened = shadowOf( screen.get() ).getNextStartedActivityForResult();
		if (opened != null)
		{
			System.out.println( "  screen: " + opened.intent + " " + opened.intent.getExtras() + ", answer: " + answer );
			Intent data = new Intent();
			// Consent flips only for "ok" on the sign-in screen, so that a later connect() reports
			// onConnected.
			if (answer.equals( "ok" ) && ConnectionResult.ACTION_SIGN_IN.equals( opened.intent.getAction() ))
				DeviceAccount.consented = true;
			// The metadata is attached for "ok" whichever screen opened, sign-in included.
			if (answer.equals( "ok" ))
				data.putExtra( "com.google.android.gms.games.SNAPSHOT_METADATA", new SnapshotMetadata( "slot-1", "Chapter 2", "Level 12", System.currentTimeMillis(), 3600000L ) );
			if (answer.equals( "new" ))
				data.putExtra( "com.google.android.gms.games.SNAPSHOT_NEW", true );
			// Only "cancel" gives RESULT_CANCELED; "ok", "new" and any other answer give
			// RESULT_OK.
			shadowOf( screen.get() ).receiveResult( opened.intent, answer.equals( "cancel" ) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data );
			// Lets callbacks posted while the result was handled run before the finishing state is
			// read.
			ShadowLooper.idleMainLooper();
		}
		System.out.println( "screen finishing: " + screen.get().isFinishing() );
		screen.pause().stop().destroy();
	}
}
