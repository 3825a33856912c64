/*
 * Robolectric tests of GooglePlayActivity, which takes a request as EXTRA_ACTION and EXTRA_PARAM
 * extras. The tests check which Play Games screen it starts, that it finishes, and which status
 * events reach the service's FREContext. answer returns the result that the opened screen would
 * give, and returns that screen's intent so its action and extras can be checked.
 */
package com.elsarix.extension.gameservices.services.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.DeviceAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game services screen, started by intent once the service exists. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayActivityTest
{
	@Before
	public void createService()
	{
		// statusEvents is static and shared by every test, so it is cleared here to keep one
		// test's events out of the next.
		FREContext.statusEvents.clear();
		// The tests treat consented as whether the account signed in before: with false a silent
		// sign in fails, and with true it succeeds.
		DeviceAccount.consented = false;
		// The constructor sets GooglePlayGameService.instance, through which
		// FREUtils.dispatchEvent sends every event.
		new GooglePlayGameService( new FREContext()
		{
			public Map<String, FREFunction> getFunctions() { return null; }
			public void dispose() { }
		});
	}

	private static List<String> events()
	{
		List<String> codes = new ArrayList<String>();
		for (String[] event : FREContext.statusEvents)
			codes.add( event[0] );
		return codes;
	}

	private static ActivityController<GooglePlayActivity> start( Intent intent )
	{
		ActivityController<GooglePlayActivity> controller = Robolectric.buildActivity( GooglePlayActivity.class, intent ).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static Intent action( int action, String param )
	{
		return new Intent().putExtra( GooglePlayActivity.EXTRA_ACTION, action ).putExtra( GooglePlayActivity.EXTRA_PARAM, param );
	}

	/** The Play Games screen that the activity opened answers resultCode with data; returns that screen's intent. */
	private static Intent answer( Activity activity, int resultCode, Intent data )
	{
		// getNextStartedActivityForResult takes the next recorded start, so each screen is seen
		// only once.
		Intent screen = shadowOf( activity ).getNextStartedActivityForResult().intent;
		shadowOf( activity ).receiveResult( screen, resultCode, data );
		ShadowLooper.idleMainLooper();
		// Every answered screen must leave the activity finishing, whatever the result code.
		assertTrue( activity.isFinishing() );
		return screen;
	}

	@Test
	public void initialiseWithoutSignIn()
	{
		// With EXTRA_START_SIGNIN false the activity must finish without opening any screen and
		// send nothing until it stops.
		ActivityController<GooglePlayActivity> controller = start( action( GooglePlayActivity.SIGN_IN, "" ).putExtra( GooglePlayActivity.EXTRA_START_SIGNIN, false ) );
		assertTrue( controller.get().isFinishing() );
		assertNull( shadowOf( controller.get() ).getNextStartedActivityForResult() );
		assertTrue( events().isEmpty() );
		controller.pause().stop();
		// The initialised event arrives only after pause and stop, not while the activity is
		// finishing.
		assertEquals( List.of( "initialised" ), events() );
	}

	@Test
	public void userSignInWithoutExtrasOpensTheSignInScreen()
	{
		// An intent without extras must still start a user sign in and open the ACTION_SIGN_IN
		// screen.
		Activity activity = start( new Intent() ).get();
		Intent signInScreen = shadowOf( activity ).getNextStartedActivityForResult().intent;
		assertEquals( ConnectionResult.ACTION_SIGN_IN, signInScreen.getAction() );
		// Consent is granted before the result comes back, so the reconnect that RESULT_OK starts
		// in GameHelper.onActivityResult succeeds.
		DeviceAccount.consented = true;
		shadowOf( activity ).receiveResult( signInScreen, Activity.RESULT_OK, null );
		ShadowLooper.idleMainLooper();
		assertEquals( List.of( "signin:success" ), events() );
	}

	@Test
	public void cancelledUserSignInFails()
	{
		answer( start( action( GooglePlayActivity.SIGN_IN, "" ) ).get(), Activity.RESULT_CANCELED, null );
		assertEquals( List.of( "signin:failed" ), events() );
	}

	@Test
	public void silentSignInNeedsAnAccountThatSignedInBefore()
	{
		// EXTRA_SILENTLY asks for a sign in that never opens a screen: without earlier consent it
		// fails, with consent it succeeds, and both runs finish the activity.
		Activity activity = start( action( GooglePlayActivity.SIGN_IN, "" ).putExtra( GooglePlayActivity.EXTRA_SILENTLY, true ) ).get();
		assertNull( shadowOf( activity ).getNextStartedActivityForResult() );
		assertTrue( activity.isFinishing() );
		assertEquals( List.of( "signin:failed" ), events() );

		DeviceAccount.consented = true;
		activity = start( action( GooglePlayActivity.SIGN_IN, "" ).putExtra( GooglePlayActivity.EXTRA_SILENTLY, true ) ).get();
		assertNull( shadowOf( activity ).getNextStartedActivityForResult() );
		assertTrue( activity.isFinishing() );
		// The first run's failure is still listed, since events are cleared only before each test.
		assertEquals( List.of( "signin:failed", "signin:success" ), events() );
	}

	@Test
	public void leaderboardsAndAchievements()
	{
		// An empty param opens the all-leaderboards screen, while a param such as lb1 is passed as
		// the leaderboardId extra; cancelling either screen sends leaderboard:ui:closed.
		Intent screen = answer( start( action( GooglePlayActivity.DISPLAY_LEADERBOARD_UI, "" ) ).get(), Activity.RESULT_CANCELED, null );
		assertEquals( Games.ACTION_SHOW_PREFIX + "LEADERBOARDS", screen.getAction() );
		screen = answer( start( action( GooglePlayActivity.DISPLAY_LEADERBOARD_UI, "lb1" ) ).get(), Activity.RESULT_CANCELED, null );
		assertEquals( "lb1", screen.getStringExtra( "leaderboardId" ) );
		screen = answer( start( action( GooglePlayActivity.DISPLAY_ACHIEVEMENTS_UI, "" ) ).get(), Activity.RESULT_CANCELED, null );
		assertEquals( Games.ACTION_SHOW_PREFIX + "ACHIEVEMENTS", screen.getAction() );
		assertEquals( List.of( "leaderboard:ui:closed", "leaderboard:ui:closed", "achievements:ui:closed" ), events() );
	}

	@Test
	public void savedGamesSelectNewAndCancel() throws Exception
	{
		// The internal_ extras must become the saved-games screen's title, allowAddButton,
		// allowDelete and maxSnapshots extras.
		Intent request = action( GooglePlayActivity.DISPLAY_SAVEDGAMES_UI, "" ).putExtra( "internal_title", "Saves" )
				.putExtra( "internal_allowAdd", true ).putExtra( "internal_allowDelete", true ).putExtra( "internal_maxSavedGames", 3 );
		// The five values must come back unchanged in the select event's JSON; 1700000000000 and
		// 60000 ms survive as longs.
		SnapshotMetadata metadata = new SnapshotMetadata( "slot1", "Slot 1", "Level 4", 1700000000000L, 60000L );
		Intent screen = answer( start( request ).get(), Activity.RESULT_OK, new Intent().putExtra( "com.google.android.gms.games.SNAPSHOT_METADATA", metadata ) );
		assertEquals( "Saves", screen.getStringExtra( "title" ) );
		assertTrue( screen.getBooleanExtra( "allowAddButton", false ) );
		assertTrue( screen.getBooleanExtra( "allowDelete", false ) );
		assertEquals( 3, screen.getIntExtra( "maxSnapshots", 0 ) );
		assertEquals( List.of( "savedgames:ui:select", "savedgames:ui:closed" ), events() );
		// The select event's level is the JSON array from
		// SavedGamesEvent.formatSavedGamesForEvent, with one object per saved game.
		JSONObject savedGame = new JSONArray( FREContext.statusEvents.get( 0 )[1] ).getJSONObject( 0 );
		assertEquals( "slot1", savedGame.getString( "uniqueName" ) );
		assertEquals( "Slot 1", savedGame.getString( "title" ) );
		assertEquals( "Level 4", savedGame.getString( "description" ) );
		assertEquals( 1700000000000L, savedGame.getLong( "lastModifiedTimestamp" ) );
		assertEquals( 60000L, savedGame.getLong( "playedTime" ) );

		FREContext.statusEvents.clear();
		screen = answer( start( action( GooglePlayActivity.DISPLAY_SAVEDGAMES_UI, "" ) ).get(), Activity.RESULT_OK, new Intent().putExtra( "com.google.android.gms.games.SNAPSHOT_NEW", true ) );
		// Without the internal_ extras the screen gets the title Saved Games, no add button and
		// maxSnapshots -1.
		assertEquals( "Saved Games", screen.getStringExtra( "title" ) );
		assertFalse( screen.getBooleanExtra( "allowAddButton", true ) );
		assertEquals( -1, screen.getIntExtra( "maxSnapshots", 0 ) );
		answer( start( action( GooglePlayActivity.DISPLAY_SAVEDGAMES_UI, "" ) ).get(), Activity.RESULT_CANCELED, null );
		// RESULT_OK with SNAPSHOT_NEW sends new and then closed; a cancel sends only closed.
		assertEquals( List.of( "savedgames:ui:new", "savedgames:ui:closed", "savedgames:ui:closed" ), events() );
	}

	@Test
	public void withoutServiceFinishesAtOnce()
	{
		// With instance cleared the activity has no service, so it must finish during create
		// alone.
		GooglePlayGameService.instance = null;
		Activity activity = Robolectric.buildActivity( GooglePlayActivity.class, action( GooglePlayActivity.SIGN_IN, "" ) ).create().get();
		assertTrue( activity.isFinishing() );
	}
}
