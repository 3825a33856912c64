package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusExtension;
import com.elsarix.extension.googleplus.activities.GooglePlusActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.DeviceAccount;
import com.google.android.gms.plus.model.people.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * Does the AIR runtime's part for the Google+ extension on the AIR stand-in, on Robolectric:
 * mvn -q test -Dtest=GooglePlusExample [-Dcalls=name,name,...] [-Dkey=KEY] [-Dcancel=true]
 * Calls the functions named, by name, and prints each result and StatusEvent. The person on the
 * device completes each screen the extension opens: signs in and shares, or cancels with -Dcancel.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlusExample
{
	static final String	CALLS	= "isSupported,version,implementation,vV2,isGooglePlusAppInstalled,initialise,isSignedIn,"
			+ "signIn,isSignedIn,getPerson,getUserEmail,getUserId,share,signOut,signIn,disconnect";

	@Test
	public void run() throws Exception
	{
		// The device: Google Play services installed, and the person who will sign in.
		Activity airApp = Robolectric.buildActivity( Activity.class ).setup().get();
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		gms.applicationInfo = new ApplicationInfo();
		shadowOf( airApp.getPackageManager() ).installPackage( gms );
		DeviceAccount.name = "ann@example.com";
		DeviceAccount.person = new Person();
		DeviceAccount.person.id = "1001";
		DeviceAccount.person.displayName = "Ann Lee";
		DeviceAccount.person.name.givenName = "Ann";
		boolean cancel = Boolean.getBoolean( "cancel" );

		// The runtime loads the extension and calls its functions by name.
		FREContext.hostActivity = airApp;
		GooglePlusExtension extension = new GooglePlusExtension();
		extension.initialize();
		FREContext context = extension.createContext( "" );
		Map<String, FREFunction> functions = context.getFunctions();
		for (String name : System.getProperty( "calls", CALLS ).split( "," ))
		{
			FREObject[] args = new FREObject[0];
			if (name.equals( "vV2" ))
				args = new FREObject[] { FREObject.newObject( System.getProperty( "key", "made-up-key" ) ) };
			if (name.equals( "share" ))
			{
				FREObject content = FREObject.newObject( "Object", null );
				content.setProperty( "text", FREObject.newObject( "I found a gem" ) );
				content.setProperty( "url", FREObject.newObject( "https://game.example/gem" ) );
				args = new FREObject[] { content };
			}
			System.out.println( name + " -> " + functions.get( name ).call( context, args ) );
			ShadowLooper.idleMainLooper();

			Intent opened = shadowOf( airApp ).getNextStartedActivity();
			if (opened != null && opened.getComponent() != null && opened.getComponent().getClassName().equals( GooglePlusActivity.class.getName() ))
			{
				Activity plusActivity = Robolectric.buildActivity( GooglePlusActivity.class, opened ).setup().get();
				Intent screen = shadowOf( plusActivity ).getNextStartedActivityForResult().intent;
				System.out.println( "  screen: " + screen + " " + screen.getExtras() );
				if (!cancel && ConnectionResult.ACTION_SIGN_IN.equals( screen.getAction() ))
					DeviceAccount.consented = true;
				shadowOf( plusActivity ).receiveResult( screen, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null );
				ShadowLooper.idleMainLooper();
			}
		}
	}
}
