/*
 * Stand-in for Google Play services (com.google.android.gms): why a connection failed. A failure
 * that needs the person to sign in is resolved by the stand-in sign-in screen, whose intent has the
 * action ACTION_SIGN_IN; the host side completes that screen and delivers its result.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult
{
	public static final int		SUCCESS				= 0;
	public static final int		SERVICE_MISSING		= 1;
	public static final int		SIGN_IN_REQUIRED	= 4;

	public static final String	ACTION_SIGN_IN		= "com.google.android.gms.SIGN_IN";

	private final int			_errorCode;


	public ConnectionResult( int errorCode )
	{
		_errorCode = errorCode;
	}


	public int getErrorCode()
	{
		return _errorCode;
	}


	public boolean hasResolution()
	{
		return _errorCode == SIGN_IN_REQUIRED;
	}


	public void startResolutionForResult( Activity activity, int requestCode ) throws IntentSender.SendIntentException
	{
		activity.startActivityForResult( new Intent( ACTION_SIGN_IN ), requestCode );
	}
}
