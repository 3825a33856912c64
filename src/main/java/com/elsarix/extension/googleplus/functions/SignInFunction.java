package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class SignInFunction implements FREFunction
{
	
	public static final String		TAG	= SignInFunction.class.getSimpleName();
	
	
	
	/**
	 * Returns the result of signIn() as a Boolean. On an exception, null is returned
	 * after handleException.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			result = FREObject.newObject( ctx.signIn() );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
