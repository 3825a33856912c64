/*
 * Robolectric tests that call the Google+ extension's functions by name through its function map,
 * as the AIR runtime does, with a plain Activity set as FREContext.hostActivity. createContext
 * resets the recorded events and the DeviceAccount person and builds a fresh extension and
 * context, so each test, and each reset inside a test, starts signed out. Screens are opened
 * through GooglePlusActivity: startPlusActivity builds it from the intent the host started, and
 * signIn answers its sign-in screen with a chosen consent and result code. Events are read from
 * FREContext.statusEvents, with the code first and the level second.
 */
package com.elsarix.extension.googleplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.activities.GooglePlusActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.DeviceAccount;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The extension's functions, called by name as the AIR runtime calls them. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlusExtensionTest
{
	private Activity					_airActivity;
	private FREContext					_context;
	private Map<String, FREFunction>	_functions;

	@Before
	public void createContext()
	{
		FREContext.statusEvents.clear();
		DeviceAccount.consented = false;
		// getUserEmail is expected to return this account name once signed in.
		DeviceAccount.name = "ann@example.com";
		// The person fields set here come back through the signin:success JSON and through
		// getPerson.
		Person person = new Person();
		person.id = "p1";
		person.displayName = "Ann Lee";
		person.nickname = "ann";
		person.name.givenName = "Ann";
		person.image.url = "http://img.example/ann.png";
		DeviceAccount.person = person;

		_airActivity = Robolectric.buildActivity( Activity.class ).setup().get();
		// hostActivity is set before the extension and context are created; the tests then find
		// started activities on _airActivity.
		FREContext.hostActivity = _airActivity;
		GooglePlusExtension extension = new GooglePlusExtension();
		extension.initialize();
		_context = extension.createContext( "" );
		_functions = _context.getFunctions();
	}

	private FREObject call( String name, FREObject... args )
	{
		// Each call drains the main looper after the function returns, so work a function posted
		// has run before the caller asserts.
		FREObject result = _functions.get( name ).call( _context, args );
		ShadowLooper.idleMainLooper();
		return result;
	}

	private String lastEvent()
	{
		// Returns null when no event has been recorded, which the initialise test relies on.
		return FREContext.statusEvents.isEmpty() ? null : FREContext.statusEvents.get( FREContext.statusEvents.size() - 1 )[0];
	}

	private void install( String packageName )
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Adding the package to the shadow package manager turns isSupported and
		// isGooglePlusAppInstalled from false to true.
		shadowOf( _airActivity.getPackageManager() ).installPackage( info );
	}

	/** Starts the GooglePlusActivity that the extension asked for. */
	private Activity startPlusActivity()
	{
		Intent intent = shadowOf( _airActivity ).getNextStartedActivity();
		// The extension must start exactly GooglePlusActivity; any other component fails here.
		assertEquals( GooglePlusActivity.class.getName(), intent.getComponent().getClassName() );
		return Robolectric.buildActivity( GooglePlusActivity.class, intent ).setup().get();
	}

	/** Calls signIn; the person consents or not on the sign-in screen, which then returns resultCode. */
	private void signIn( boolean consent, int resultCode ) throws Exception
	{
		assertTrue( call( "signIn" ).getAsBool() );
		Activity plusActivity = startPlusActivity();
		Intent signInScreen = shadowOf( plusActivity ).getNextStartedActivityForResult().intent;
		assertEquals( ConnectionResult.ACTION_SIGN_IN, signInScreen.getAction() );
		// Consent is set only after the screen opened, so it decides whether the reconnect after
		// the result succeeds.
		DeviceAccount.consented = consent;
		shadowOf( plusActivity ).receiveResult( signInScreen, resultCode, null );
		ShadowLooper.idleMainLooper();
		// Whatever the answer, GooglePlusActivity must finish.
		assertTrue( plusActivity.isFinishing() );
	}

	@Test
	public void reportsSupportVersionAndInstalledApps() throws Exception
	{
		// Both checks are false before the two packages are installed and true after.
		assertFalse( call( "isSupported" ).getAsBool() );
		assertFalse( call( "isGooglePlusAppInstalled" ).getAsBool() );
		install( "com.google.android.gms" );
		install( "com.google.android.apps.plus" );
		assertTrue( call( "isSupported" ).getAsBool() );
		assertTrue( call( "isGooglePlusAppInstalled" ).getAsBool() );
		assertEquals( "1.3", call( "version" ).getAsString() );
		assertEquals( "Android", call( "implementation" ).getAsString() );
	}

	@Test
	public void developerKeyCheckRefusesMadeUpAndMissingKeys() throws Exception
	{
		// A made-up key that is not the SHA-1 of the package name plus the extension ID is
		// refused, and the context's v follows the answer.
		assertFalse( call( "vV2", FREObject.newObject( "0123456789abcdef0123456789abcdef01234567" ) ).getAsBool() );
		assertFalse( ((GooglePlusContext) _context).v );
		// With no argument, args[0] throws inside VDKFunction and handleException logs it; the
		// function still returns false.
		assertFalse( call( "vV2" ).getAsBool() );
		assertFalse( ((GooglePlusContext) _context).v );
	}

	@Test
	public void initialiseReportsOnlyAnAccountThatSignedInBefore() throws Exception
	{
		// initialise returns true at once, but without earlier consent it records no event and
		// stays signed out.
		assertTrue( call( "initialise" ).getAsBool() );
		assertNull( lastEvent() );
		assertFalse( call( "isSignedIn" ).getAsBool() );

		// createContext runs again so that consent is turned on for a fresh context.
		createContext();
		DeviceAccount.consented = true;
		call( "initialise" );
		assertEquals( "signin:success", lastEvent() );
		// The signin:success level is the person as JSON; the key is nickName, with a capital N.
		JSONObject person = new JSONObject( FREContext.statusEvents.get( 0 )[1] );
		assertEquals( "p1", person.getString( "id" ) );
		assertEquals( "Ann Lee", person.getString( "displayName" ) );
		assertEquals( "ann", person.getString( "nickName" ) );
	}

	@Test
	public void signInThroughTheSignInScreen() throws Exception
	{
		signIn( true, Activity.RESULT_OK );
		assertEquals( "signin:success", lastEvent() );
		assertEquals( "p1", new JSONObject( FREContext.statusEvents.get( 0 )[1] ).getString( "id" ) );
		assertTrue( call( "isSignedIn" ).getAsBool() );
		// A second signIn while already signed in returns false.
		assertFalse( call( "signIn" ).getAsBool() );
	}

	@Test
	public void signInScreenOpensOnceThoughTheActivityRestartsOnReturn() throws Exception
	{
		assertTrue( call( "signIn" ).getAsBool() );
		// The controller is kept so the test can cycle the activity's lifecycle.
		ActivityController<GooglePlusActivity> plus = Robolectric.buildActivity( GooglePlusActivity.class, shadowOf( _airActivity ).getNextStartedActivity() ).setup();
		Intent signInScreen = shadowOf( plus.get() ).getNextStartedActivityForResult().intent;
		while (shadowOf( plus.get() ).getNextStartedActivityForResult() != null); // one list for all activities
		// pause, stop, restart and start mirror leaving for the sign-in screen and coming back.
		plus.pause().stop().restart().start();
		assertNull( shadowOf( plus.get() ).getNextStartedActivityForResult() );
		DeviceAccount.consented = true;
		// The result of the one sign-in screen must still complete the sign in after the restart.
		shadowOf( plus.get() ).receiveResult( signInScreen, Activity.RESULT_OK, null );
		ShadowLooper.idleMainLooper();
		assertEquals( "signin:success", lastEvent() );
	}

	@Test
	public void cancelledSignInFails() throws Exception
	{
		// A cancel without consent ends in signin:failed and leaves the context signed out.
		signIn( false, Activity.RESULT_CANCELED );
		assertEquals( "signin:failed", lastEvent() );
		assertFalse( call( "isSignedIn" ).getAsBool() );
	}

	@Test
	public void signOutAndDisconnectFollowTheSignIn() throws Exception
	{
		// Before any sign in, signOut returns false and disconnect sends disconnect:failed.
		assertFalse( call( "signOut" ).getAsBool() );
		call( "disconnect" );
		assertEquals( "disconnect:failed", lastEvent() );

		signIn( true, Activity.RESULT_OK );
		assertTrue( call( "signOut" ).getAsBool() );
		assertEquals( "signout:success", lastEvent() );
		assertFalse( call( "isSignedIn" ).getAsBool() );

		// A new sign in is needed because signOut left the context signed out; disconnect then
		// returns true.
		signIn( true, Activity.RESULT_OK );
		assertTrue( call( "disconnect" ).getAsBool() );
		assertEquals( "disconnect:success", lastEvent() );
		assertFalse( call( "isSignedIn" ).getAsBool() );
	}

	@Test
	public void profileOfTheSignedInPerson() throws Exception
	{
		// While signed out, getPerson gives null, and getUserEmail and getUserId give empty
		// strings.
		assertNull( call( "getPerson" ) );
		assertEquals( "", call( "getUserEmail" ).getAsString() );
		assertEquals( "", call( "getUserId" ).getAsString() );

		signIn( true, Activity.RESULT_OK );
		FREObject person = call( "getPerson" );
		// Every listed property must exist on the returned object, even those the test person
		// never set.
		for (String property : new String[] { "id", "displayName", "nickName", "aboutMe", "birthday", "braggingRights",
				"circledByCount", "currentLocation", "gender", "language", "plusOneCount", "relationshipStatus",
				"tagline", "url", "familyName", "givenName", "imageUrl" })
			assertNotNull( property, person.getProperty( property ) );
		assertEquals( "Ann", person.getProperty( "givenName" ).getAsString() );
		assertEquals( "http://img.example/ann.png", person.getProperty( "imageUrl" ).getAsString() );
		assertEquals( "ann@example.com", call( "getUserEmail" ).getAsString() );
		assertEquals( "p1", call( "getUserId" ).getAsString() );
	}

	private FREObject shareContent( FREObject image ) throws Exception
	{
		// Creates the ActionScript GooglePlusShareContent by class name; a null image means a text
		// and URL share.
		FREObject content = FREObject.newObject( "com.elsarix.extension.googleplus.objects.GooglePlusShareContent", null );
		content.setProperty( "text", FREObject.newObject( "Hi" ) );
		content.setProperty( "url", FREObject.newObject( "http://game.example" ) );
		content.setProperty( "image", image );
		return content;
	}

	/** Shares, then returns the share screen's intent after it answers resultCode. */
	private Intent share( FREObject content, int resultCode ) throws Exception
	{
		// share must return true here, which needs a signed-in context.
		assertTrue( call( "share", content ).getAsBool() );
		Activity plusActivity = startPlusActivity();
		Intent shareScreen = shadowOf( plusActivity ).getNextStartedActivityForResult().intent;
		shadowOf( plusActivity ).receiveResult( shareScreen, resultCode, null );
		return shareScreen;
	}

	@Test
	public void shareTextAndUrl() throws Exception
	{
		// While signed out, share returns false.
		assertFalse( call( "share", shareContent( null ) ).getAsBool() );

		signIn( true, Activity.RESULT_OK );
		Intent shareScreen = share( shareContent( null ), Activity.RESULT_OK );
		assertEquals( Intent.ACTION_SEND, shareScreen.getAction() );
		assertEquals( "text/plain", shareScreen.getType() );
		assertEquals( "Hi", shareScreen.getStringExtra( Intent.EXTRA_TEXT ) );
		assertEquals( Uri.parse( "http://game.example" ), shareScreen.getParcelableExtra( PlusShare.EXTRA_CONTENT_URL ) );
		assertEquals( "googleplus:share:success", lastEvent() );

		// RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER map to the success, cancelled and
		// failed share events.
		share( shareContent( null ), Activity.RESULT_CANCELED );
		assertEquals( "googleplus:share:cancelled", lastEvent() );
		share( shareContent( null ), Activity.RESULT_FIRST_USER );
		assertEquals( "googleplus:share:failed", lastEvent() );
	}

	/** The device's media store for this test: a delete finds nothing, an insert keeps its values. */
	static class MediaStoreProvider extends ContentProvider
	{
		/**
		 * Keeps every inserted row so the test can read back the MIME type and file path that the
		 * extension stored.
		 */
		final List<ContentValues>	inserted	= new ArrayList<ContentValues>();

		public boolean onCreate() { return true; }
		public Cursor query( Uri uri, String[] projection, String selection, String[] args, String order ) { return null; }
		public String getType( Uri uri ) { return null; }
		public int delete( Uri uri, String selection, String[] args ) { return 0; }
		public int update( Uri uri, ContentValues values, String selection, String[] args ) { return 0; }

		public Uri insert( Uri uri, ContentValues values )
		{
			inserted.add( values );
			// The first insert gets id 1, which gives the media/1 Uri that the share intent is
			// expected to carry.
			return ContentUris.withAppendedId( uri, inserted.size() );
		}
	}

	@Test
	public void shareImageWritesAJpegAndSharesIt() throws Exception
	{
		MediaStoreProvider mediaStore = new MediaStoreProvider();
		// Registered under the media store authority, so the extension's insert reaches this
		// provider.
		ShadowContentResolver.registerProviderInternal( MediaStore.AUTHORITY, mediaStore );
		signIn( true, Activity.RESULT_OK );
		// A 2 by 2 bitmap takes 16 bytes at four bytes per pixel, which is enough to produce a
		// JPEG.
		Intent shareScreen = share( shareContent( new FREBitmapData( 2, 2, new byte[16] ) ), Activity.RESULT_OK );
		assertEquals( "image/jpeg", shareScreen.getType() );
		// With an image, the text and the URL are joined by a newline into the one text extra.
		assertEquals( "Hi\nhttp://game.example", shareScreen.getStringExtra( Intent.EXTRA_TEXT ) );
		assertEquals( Uri.parse( "content://media/external/images/media/1" ), shareScreen.getParcelableExtra( Intent.EXTRA_STREAM ) );

		File[] pictures = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ).listFiles();
		assertEquals( 1, pictures.length );
		assertTrue( pictures[0].getName().endsWith( ".jpg" ) );
		byte[] jpeg = Files.readAllBytes( pictures[0].toPath() );
		// Every JPEG file opens with 0xFF 0xD8, so these two bytes show the bitmap was written as
		// JPEG.
		assertEquals( (byte) 0xFF, jpeg[0] );
		assertEquals( (byte) 0xD8, jpeg[1] );
		assertEquals( "image/jpeg", mediaStore.inserted.get( 0 ).getAsString( MediaStore.Images.Media.MIME_TYPE ) );
		assertEquals( pictures[0].getAbsolutePath(), mediaStore.inserted.get( 0 ).getAsString( MediaStore.Images.Media.DATA ) );
	}

	@Test
	public void shareOfAnImageThatCannotBeSavedSharesNothing() throws Exception
	{
		File pictures = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
		// Replacing the Pictures directory with a plain file makes the JPEG impossible to save.
		assertTrue( pictures.delete() && pictures.createNewFile() );
		signIn( true, Activity.RESULT_OK );
		// When the image cannot be saved, share returns null and not a Boolean.
		assertNull( call( "share", shareContent( new FREBitmapData( 2, 2, new byte[16] ) ) ) );
	}
}
