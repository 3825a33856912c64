/*
 * Native function that reports whether Google Play Services can be used for the context's
 * activity.
 */
package com.elsarix.extension.googleplus.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.googleplus.util.FREUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class IsSupportedFunction implements FREFunction
{

	public static String			TAG	= IsSupportedFunction.class.getSimpleName();



	/**
	 * Check if Google Play Services is available
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		Log.d( TAG, "call" );

		FREObject result = null;

		try
		{
			// Any status other than ConnectionResult.SUCCESS, such as missing, disabled or out of
			// date, gives false.
			int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable( context.getActivity() );
			result = FREObject.newObject( code == ConnectionResult.SUCCESS );
		}
		catch (FREWrongThreadException e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}

}
