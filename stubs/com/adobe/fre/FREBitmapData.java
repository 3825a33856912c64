/*
 * Stand-in for the AIR runtime (com.adobe.fre): an ActionScript BitmapData, whose size and pixel
 * bytes (4 a pixel) the host side gives. The pixels may be read only between acquire and release.
 */
package com.adobe.fre;

import java.nio.ByteBuffer;

public class FREBitmapData extends FREObject
{
	private final int		_width;
	private final int		_height;
	private final byte[]	_bits;
	private boolean			_acquired	= false;


	public FREBitmapData( int width, int height, byte[] bits )
	{
		super( null );
		_width = width;
		_height = height;
		_bits = bits;
	}


	public void acquire()
	{
		_acquired = true;
	}


	public void release()
	{
		_acquired = false;
	}


	public ByteBuffer getBits()
	{
		if (!_acquired)
			throw new IllegalStateException( "BitmapData not acquired" );
		return ByteBuffer.wrap( _bits );
	}


	public int getWidth()
	{
		return _width;
	}


	public int getHeight()
	{
		return _height;
	}
}
