/*
 * Native function that reads text, url and image from its first argument and passes them to the
 * connection's share method, returning that boolean to ActionScript. A given image is first
 * written to a temporary file, which is registered as a MediaStore external image, and the string
 * form of the content URI from that insert is what gets passed on. Null is returned if reading the
 * arguments fails, the file cannot be written or the insert returns no URI.
 */
package com.elsarix.extension.googleplus.functions;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREImageUtils;
import com.elsarix.extension.googleplus.util.FREUtils;

import java.io.File;

public class ShareFunction implements FREFunction
{
	
	public static final String		TAG	= ShareFunction.class.getSimpleName();
	
	
	
	/**
	 * content: a GooglePlusShareContent object
	 * package com.elsarix.extension.googleplus.objects;
		public class GooglePlusShareContent
	 	{
			public var text:String;
			public var url:String;
			public var image:BitmapData;
		}
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call()" );

		FREObject result = null;
		
		GooglePlusContext ctx = (GooglePlusContext) context;
		
		// If reading args throws, nothing is shared and null is returned.
		String text 		= "";
		String url 			= "";
		// Stays empty when no image is given.
		String imagePath 	= "";
		FREBitmapData image = null;
		
		try
		{
			text = args[0].getProperty("text").getAsString();
			url = args[0].getProperty("url").getAsString();
			// A null image property gives a null image; a value that is not bitmap data throws
			// ClassCastException, which is handled below.
			image = (FREBitmapData) args[0].getProperty("image");
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
			return result;
		}
		
		if (image != null)
		{
			//  create a temporary file to hold the data from the JPEG bitmap
			FREUtils.log( TAG, "Processing image" );
			File imageFile = FREImageUtils.writeBitmapDataToTempFile( context.getActivity(), image );
			if (imageFile == null)
				return result;

			// Deletes any existing row whose _data column equals this file path, so the insert
			// below does not leave a second row for the same file.
			context.getActivity().getContentResolver().delete( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { imageFile.getAbsolutePath() } );
			
			// Sized for the two values put below.
			ContentValues values = new ContentValues( 2 );  
            values.put( MediaStore.Images.Media.MIME_TYPE, "image/jpeg" );
            values.put( MediaStore.Images.Media.DATA, imageFile.getAbsolutePath() );
			Uri uri = context.getActivity().getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values ); 
			if (uri == null)
				return result;
			imagePath = uri.toString(); 
		}
		
		// Called even when text and url are empty strings and no image was given.
		boolean shared = ctx.getConnection().share( text, url, imagePath );
		
		try
		{
			result = FREObject.newObject( shared );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
	
	
}
