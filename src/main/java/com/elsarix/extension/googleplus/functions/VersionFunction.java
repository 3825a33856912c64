/*
 * Returns GooglePlusContext.VERSION to ActionScript as a String; it reads no argument and uses the
 * context only to pass it to handleException.
 */
package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class VersionFunction implements FREFunction
{
	
	public static final String		TAG	= VersionFunction.class.getSimpleName();
	
	
	
	/**
	 * Returns the extension's version as a String. On an exception, null is returned
	 * after handleException.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			// GooglePlusExtensionTest expects "1.3" from this call.
			result = FREObject.newObject( GooglePlusContext.VERSION );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
