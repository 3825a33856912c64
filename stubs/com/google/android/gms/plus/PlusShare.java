/*
 * Stand-in for Google Play services (com.google.android.gms), whose Plus client is not to be had:
 * builds a plain ACTION_SEND intent from what it is given.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare
{
	public static final String	EXTRA_CONTENT_URL	= "com.google.android.gms.plus.CONTENT_URL";


	public static class Builder
	{
		private final Intent	_intent	= new Intent( Intent.ACTION_SEND );


		public Builder( Activity activity )
		{
		}


		public Builder setType( String mimeType )
		{
			_intent.setType( mimeType );
			return this;
		}


		public Builder setText( CharSequence text )
		{
			_intent.putExtra( Intent.EXTRA_TEXT, text );
			return this;
		}


		public Builder setContentUrl( Uri uri )
		{
			_intent.putExtra( EXTRA_CONTENT_URL, uri );
			return this;
		}


		public Builder addStream( Uri streamUri )
		{
			_intent.putExtra( Intent.EXTRA_STREAM, streamUri );
			return this;
		}


		public Intent getIntent()
		{
			return _intent;
		}
	}
}
