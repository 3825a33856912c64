/*
 * Gives the ActionScript side a name-to-function table and the Plus operations those functions
 * call. It holds one GooglePlusConnection, created on first use and bound to this context's
 * activity. Sign-in state, sign in, sign out, disconnect and person lookup all pass straight to
 * that connection. The app-installed check asks the package manager directly.
 */
package com.elsarix.extension.googleplus;

import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.googleplus.functions.DisconnectFunction;
import com.elsarix.extension.googleplus.functions.GetPersonFunction;
import com.elsarix.extension.googleplus.functions.GetUserEmailFunction;
import com.elsarix.extension.googleplus.functions.GetUserIdFunction;
import com.elsarix.extension.googleplus.functions.ImplementationFunction;
import com.elsarix.extension.googleplus.functions.InitialiseFunction;
import com.elsarix.extension.googleplus.functions.IsGooglePlusAppInstalledFunction;
import com.elsarix.extension.googleplus.functions.IsSignedInFunction;
import com.elsarix.extension.googleplus.functions.IsSupportedFunction;
import com.elsarix.extension.googleplus.functions.ShareFunction;
import com.elsarix.extension.googleplus.functions.SignInFunction;
import com.elsarix.extension.googleplus.functions.SignOutFunction;
import com.elsarix.extension.googleplus.functions.VDKFunction;
import com.elsarix.extension.googleplus.functions.VersionFunction;
import com.google.android.gms.plus.model.people.Person;

import java.util.HashMap;
import java.util.Map;

/**
 * FREContext used to communicate between the Native and Actionscript layers. 
 * <p>All communication can be routed through this class</p>
 * 
 */
public class GooglePlusContext extends FREContext 
{
	
	public static String		TAG								= GooglePlusContext.class.getSimpleName();
	
	public static String		VERSION							= "1.3";
	
	public static String		IMPLEMENTATION					= "Android";

															
	public boolean				v = false;
	
	/**
	 * Created on first getConnection and kept for the life of this context; dispose leaves it as
	 * it is.
	 */
	private GooglePlusConnection		_plusConnection			= null;

	
	
	
	
		
	
	/**
	 * Releases nothing; the connection and its client stay as they are.
	 */
	@Override
	public void dispose() 
	{
		
	}

	
	
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Keys are the exact names used to look up calls, so renaming one breaks that call; each
		// call builds a new map with new function objects.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put( "isSupported", new IsSupportedFunction() );
		
		functionMap.put( "version", new VersionFunction() );
		functionMap.put( "implementation", new ImplementationFunction() );
		functionMap.put( "vV2", new VDKFunction() );
		
		functionMap.put( "isGooglePlusAppInstalled", new IsGooglePlusAppInstalledFunction() );
		
		functionMap.put( "initialise", new InitialiseFunction() );
		
		functionMap.put( "isSignedIn", new IsSignedInFunction() );
		functionMap.put( "signIn", new SignInFunction() );
		functionMap.put( "signOut", new SignOutFunction() );
		functionMap.put( "disconnect", new DisconnectFunction() );
		
		functionMap.put( "getPerson", new GetPersonFunction() );
		functionMap.put( "getUserEmail", new GetUserEmailFunction() );
		functionMap.put( "getUserId", new GetUserIdFunction() );
		
		functionMap.put( "share", new ShareFunction() );
		
		return functionMap;
	}
	
	
	
	
	
	public GooglePlusConnection getConnection()
	{
		// Captures getActivity() once, so the connection keeps that first activity even if the
		// context later reports another.
		if (_plusConnection == null)
		{
			_plusConnection = new GooglePlusConnection( getActivity() );
		}
		return _plusConnection;
	}
	
	
	
	
	public boolean isGooglePlusAppInstalled()
	{
		boolean installed = false;
		try 
		{
			// getApplicationInfo throws NameNotFoundException when the package is absent, which
			// leaves installed false; flag 0 asks for no extra data.
			getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.plus", 0 );
			installed = true;
		} 
		catch ( PackageManager.NameNotFoundException e ) 
		{
			// not installed...
		}
		return installed;
	}
	
	
	
	public boolean isSignedIn()
	{
		// Each of these wrappers goes through getConnection, so whichever runs first creates the
		// connection.
		return getConnection().isSignedIn();
	}
	
	
	
	public boolean signIn() 
	{
		return getConnection().signIn();
	}
	
	

	public boolean signOut( ) 
	{
		return getConnection().signOut();
	}
	
	
	
	public boolean disconnect()
	{
		return getConnection().disconnect();
	}
	
	
	
	public Person getPerson( )
	{
		return getConnection().getPerson();
	}
	

}
