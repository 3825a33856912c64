package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.GooglePlusExtension;
import com.elsarix.extension.googleplus.util.FREUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class VDKFunction implements FREFunction
{
	
	public static final String		TAG	= VDKFunction.class.getSimpleName();
	
	
	
	/**
	 * The developer-key check. args[0] is the key; it is valid only when it is the lower-case hex
	 * SHA-1 of the application's package name followed by the extension ID. Sets the context's
	 * v to whether the key is valid and returns that as a Boolean. A missing or unreadable key is
	 * handled by handleException and counts as not valid.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		boolean valid = false;
		
		GooglePlusContext ctx = (GooglePlusContext) context;
		
		try
		{
			String key = args[0].getAsString();
			valid = sha1Hex( ctx.getActivity().getPackageName() + GooglePlusExtension.ID ).equals( key );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
		ctx.v = valid;
		
		try
		{
			result = FREObject.newObject( valid );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
	
	
	
	private static String sha1Hex( String text ) throws Exception
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance( "SHA-1" ).digest( text.getBytes( StandardCharsets.UTF_8 ) ))
		{
			hex.append( String.format( "%02x", b ) );
		}
		return hex.toString();
	}
	
}
