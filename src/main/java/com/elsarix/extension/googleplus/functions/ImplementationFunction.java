package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;

public class ImplementationFunction implements FREFunction
{
	
	public static final String		TAG	= ImplementationFunction.class.getSimpleName();
	
	
	
	/**
	 * Returns the name of this implementation as a String. On an exception, null is returned
	 * after handleException.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		try
		{
			result = FREObject.newObject( GooglePlusContext.IMPLEMENTATION );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
