/*
 * Native function that returns the user email reported by the GooglePlusContext connection as an
 * ActionScript String. A failed cast or any other exception goes to FREUtils.handleException and
 * null is returned.
 */
package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class GetUserEmailFunction implements FREFunction
{
	
	public static final String		TAG	= GetUserEmailFunction.class.getSimpleName();
	
	
	
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			String email = ctx.getConnection().getUserEmail();			
			result = FREObject.newObject( email );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
