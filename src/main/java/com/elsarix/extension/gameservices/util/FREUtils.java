package com.elsarix.extension.gameservices.util;

import android.util.Log;

import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;

public class FREUtils
{
	public static final String TAG = FREUtils.class.getSimpleName();
	
	
	/**
	 * Writes a debug line to the Android log under the caller's tag.
	 */
	public static void log( String tag, String message )
	{
		Log.d( tag, message );
	}
	
	
	/**
	 * Sends a StatusEvent to the FREContext that the service was created with. Without a service
	 * the event is only logged.
	 */
	public static void dispatchEvent( String code, String level )
	{
		log( TAG, String.format( "dispatchEvent( %s, %s )", code, level ) );
		if (GooglePlayGameService.instance != null)
		{
			GooglePlayGameService.instance.getContext().dispatchStatusEventAsync( code, level );
		}
	}
	
}
