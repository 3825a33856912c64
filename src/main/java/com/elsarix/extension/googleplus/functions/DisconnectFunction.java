/*
 * Native function that asks the GooglePlusContext to disconnect and returns its boolean outcome to
 * ActionScript. A failed cast or any other exception goes to FREUtils.handleException and null is
 * returned.
 */
package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class DisconnectFunction implements FREFunction
{
	
	public static final String		TAG	= DisconnectFunction.class.getSimpleName();
	
	
	
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			boolean success = ctx.disconnect();
			
			// Wraps the Java boolean as an ActionScript Boolean.
			result = FREObject.newObject(success);
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
