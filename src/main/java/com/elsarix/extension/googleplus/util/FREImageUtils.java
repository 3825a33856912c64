package com.elsarix.extension.googleplus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;

import com.adobe.fre.FREBitmapData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class FREImageUtils
{
	public static final String TAG = FREImageUtils.class.getSimpleName();
	
	
	/**
	 * Takes an AS3 BitmapData as an FREBitmapData and copies it to a temporary external folder, and returns the file.
	 * @param context
	 * @param bitmapData
	 * @return File with the contents of the FREBitmapData
	 */
	public static File writeBitmapDataToTempFile( Context context, FREBitmapData bitmapData )
	{
		File file = null;
		try
		{
			file = File.createTempFile( "dt-image", ".jpg", Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ));
			FREUtils.log( TAG, String.format( "writeBitmapDataToTempFile: %s", file.getAbsolutePath() ) );
			OutputStream os = new BufferedOutputStream( new FileOutputStream( file ) );
			boolean encoded = encodeBitmapData( bitmapData, os );
			os.close();
			if (!encoded)
				file = null;
		}
		catch (Exception e)
		{
			FREUtils.handleException(null, e);
		}
		// Returns null if the temp file could not be created or the bitmap not encoded.
		return file;
	}
	
	
	/**
	 * Encodes the bitmapData to the outputStream in JPEG format at 80% quality.
	 * @param bitmapData
	 * @param outputStream
	 * @return true if the bitmap was encoded
	 */
	public static boolean encodeBitmapData( FREBitmapData bitmapData, OutputStream outputStream )
	{
		return encodeBitmapData( bitmapData, outputStream, "jpg", 0.8f );
	}
	
	
	/**
	 * Encodes the bitmapData to the outputStream.
	 * NOTE: the BitmapData pixels are in BGR order, so a colour matrix filter swaps the red
	 * and blue channels when drawing.
	 * @param bitmapData
	 * @param outputStream
	 * @param compressionType	"jpg" or "png"
	 * @param compressionRate	Between 0.0 and 1.0
	 * @return true if the bitmap was encoded
	 */
	public static boolean encodeBitmapData( FREBitmapData bitmapData, OutputStream outputStream, String compressionType, float compressionRate )
	{
		try
		{
			bitmapData.acquire();
			ByteBuffer buffer = bitmapData.getBits();
			
			int width = bitmapData.getWidth();
			int height = bitmapData.getHeight();
			
			Bitmap bitmap = null;
			Canvas canvas = null;
			Paint paint = null;
			if ((bitmap == null) || (bitmap.getWidth() != width) || (bitmap.getHeight() != height))
			{
				bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
				canvas = new Canvas( bitmap );
				paint = new Paint();
				
				// Every draw with this paint applies the shared static red/blue swap filter.
				paint.setColorFilter(FREImageUtils._colorFilter);
			}
			// Copy while the BitmapData is still acquired; the buffer from getBits is only valid
			// until release. It must hold width*height*4 bytes to fill the ARGB_8888 bitmap.
			bitmap.copyPixelsFromBuffer( buffer );
			bitmapData.release();
			
			canvas.drawBitmap( bitmap, 0, 0, paint );

			if (compressionType.equals("png"))
			{
				// PNG is lossless, so compressionRate is ignored here.
				return bitmap.compress( Bitmap.CompressFormat.PNG, 100, outputStream );
			}
			else 
			{
				// Any type other than "png" is written as JPEG. The default rate 0.8 gives quality
				// 80.
				return bitmap.compress( Bitmap.CompressFormat.JPEG, (int)(100.0f * compressionRate), outputStream );
			}

		}
		catch (Exception e)
		{
			FREUtils.handleException(null, e);
			return false;
		}
	}



	
	/**
	 * ColorMatrix reads this as 4 rows of 5, one row per output channel. Output red takes input
	 * blue and output blue takes input red, so the two channels swap.
	 */
	private static final float[] _bgrToRgbColorTransform  = new float[]
	{	
		0, 0, 1, 0, 0,		// Red
		0, 1, 0, 0, 0,		// Green
		1, 0, 0, 0, 0,		// Blue
		0, 0, 0, 1, 0		// Alpha
	};
	
	private static final ColorMatrix _colorMatrix = new ColorMatrix( _bgrToRgbColorTransform );
	
	private static final ColorMatrixColorFilter _colorFilter = new ColorMatrixColorFilter( _colorMatrix );
	
	
}
