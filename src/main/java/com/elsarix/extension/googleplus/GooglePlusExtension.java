/*
 * Extension entry point: createContext builds a GooglePlusContext and keeps it in a static field,
 * which the connection callbacks use to send events, and dispose clears it again.
 */
package com.elsarix.extension.googleplus;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GooglePlusExtension implements FREExtension 
{

	/**
	 * Replaced by every createContext call; readers must check for null after dispose.
	 */
	public static FREContext	context;
	
	public static String		ID	= "com.elsarix.GooglePlus";
	
	
	
		
	public GooglePlusExtension()
	{
	}
	
	
	
	
	// --------------------------------------------------------------------------------------------------------
	// 
	// FREExtension interface
	//
	// --------------------------------------------------------------------------------------------------------
	
	
	@Override
	public FREContext createContext( String contextType ) 
	{
		// contextType is ignored, so every request gets a new GooglePlusContext.
		context = new GooglePlusContext();
		return context;
	}

	
	
	@Override
	public void dispose() 
	{
		context = null;
	}

	
	
	@Override
	public void initialize() 
	{
	}

}
