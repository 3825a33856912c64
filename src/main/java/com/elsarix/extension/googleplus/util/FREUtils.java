package com.elsarix.extension.googleplus.util;

import android.util.Log;

import com.adobe.fre.FREContext;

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
	 * Logs an exception that a function caught. The context may be null, as FREImageUtils passes.
	 */
	public static void handleException( FREContext context, Exception e )
	{
		Log.e( TAG, "Exception: " + e, e );
	}
	
}
