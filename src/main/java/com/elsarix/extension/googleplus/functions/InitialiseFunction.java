package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class InitialiseFunction implements FREFunction
{
	
	public static final String		TAG	= InitialiseFunction.class.getSimpleName();
	
	
	
	/**
	 * Starts connecting without starting a sign in, and returns true. An account that signed in
	 * before is then reported by onConnected; otherwise nothing is reported. On an exception,
	 * null is returned after handleException.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			ctx.getConnection().getApiClient().connect();
			result = FREObject.newObject( true );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
