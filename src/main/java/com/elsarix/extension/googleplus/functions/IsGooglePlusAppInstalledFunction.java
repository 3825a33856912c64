/*
 * Exposes GooglePlusContext.isGooglePlusAppInstalled to ActionScript as a Boolean; the context
 * passed in is cast to GooglePlusContext, so any other context type ends in handleException and a
 * null result.
 */
package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class IsGooglePlusAppInstalledFunction implements FREFunction
{
	
	public static final String		TAG	= IsGooglePlusAppInstalledFunction.class.getSimpleName();
	
	
	
	/**
	 * Returns the result of isGooglePlusAppInstalled() as a Boolean. On an exception, null is returned
	 * after handleException.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			// FREObject.newObject wraps the boolean, so a false answer still comes back as a
			// Boolean and not as null.
			result = FREObject.newObject( ctx.isGooglePlusAppInstalled() );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
