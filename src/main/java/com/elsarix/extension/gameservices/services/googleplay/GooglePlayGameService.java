package com.elsarix.extension.gameservices.services.googleplay;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.elsarix.extension.gameservices.events.GameServicesEvent;
import com.elsarix.extension.gameservices.services.googleplay.basegameutils.GameHelper;
import com.elsarix.extension.gameservices.util.FREUtils;

/**
 * The Google Play Games service. It is created with the FREContext that receives its events, and
 * GooglePlayActivity finds it through instance.
 */
public class GooglePlayGameService
{
	
	public static String TAG = GooglePlayGameService.class.getSimpleName();
	
	/** The service last created; null until one is */
	public static GooglePlayGameService instance = null;
	
	
	private FREContext			_context;
	
	/** The screen that waits for the sign-in outcome */
	private Activity			_activity = null;
	
	
	
	public GooglePlayGameService( FREContext context )
	{
		_context = context;
		instance = this;
	}
	
	
	
	public FREContext getContext()
	{
		return _context;
	}
	
	
	
	/**
	 * A helper bound to the activity, that reports its sign-in outcome to this service.
	 */
	public GameHelper createHelperForActivity( Activity activity )
	{
		return new GameHelper( activity, this );
	}
	
	
	
	/**
	 * Keeps the screen, to finish it once the sign-in outcome is reported.
	 */
	public void registerActivity( Activity activity )
	{
		_activity = activity;
	}
	
	
	
	public void onSignInSucceeded()
	{
		FREUtils.log( TAG, "onSignInSucceeded" );
		FREUtils.dispatchEvent( GameServicesEvent.SIGN_IN_SUCCESS, "" );
		finishActivity();
	}
	
	
	
	/**
	 * Sends SIGN_IN_FAILED only when a sign in was attempted; the kept screen finishes either way.
	 */
	public void onSignInFailed( boolean attempted )
	{
		FREUtils.log( TAG, "onSignInFailed( " + attempted + " )" );
		if (attempted)
		{
			FREUtils.dispatchEvent( GameServicesEvent.SIGN_IN_FAILED, "" );
		}
		finishActivity();
	}
	
	
	
	private void finishActivity()
	{
		if (_activity != null)
		{
			_activity.finish();
			_activity = null;
		}
	}
	
}
