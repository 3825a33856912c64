/*
 * Runs one Google+ screen per launch, picked by the "handleAction" intent extra: either the
 * resolution for a failed connection or a share dialog built from the share_text, share_url and
 * share_imagePath extras. It relies on the static GooglePlusExtension.context, and when that is
 * null neither method does anything. onStart opens the screen at most once per instance.
 * onActivityResult then handles the reply by request code, resetting the connection after sign-in
 * or dispatching a share status event, and finishes the activity.
 */
package com.elsarix.extension.googleplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.GooglePlusExtension;
import com.elsarix.extension.googleplus.util.FREUtils;
import com.google.android.gms.plus.PlusShare;

public class GooglePlusActivity extends Activity
{
	
	public static final String		TAG		= GooglePlusActivity.class.getSimpleName();
	
	/**
	 * Request codes that tell onActivityResult which of the two screens is replying.
	 */
	public static final int			RC_SIGN_IN	= 40051;
	public static final int			RC_SHARE	= 40052;
	
	/**
	 * Values of the "handleAction" extra; an intent without that extra is treated as
	 * ACTION_RESOLVE.
	 */
	public static final int			ACTION_RESOLVE			= 0;
	public static final int			ACTION_SHARE			= 1;
	
	/**
	 * Set once this launch's screen is opened. onStart runs again when the activity restarts on
	 * the way back from that screen, and must not open it a second time.
	 */
	private boolean					_screenOpened			= false;
	
		
	/////////////////////////////////////////////////////////////////
	// OVERRIDES
	/////////////////////////////////////////////////////////////////

	@Override
	protected void onStart()
	{
		FREUtils.log( TAG, "onStart" );
		super.onStart();
		
		GooglePlusContext context = (GooglePlusContext) GooglePlusExtension.context;
		if ( context != null && !_screenOpened )
		{
			// Set before the attempt, so a resolution that fails to start is not retried when
			// onStart runs again.
			_screenOpened = true;
			// A value other than the two actions matches no case, so nothing is opened.
			int handleAction = getIntent().getIntExtra( "handleAction", ACTION_RESOLVE );
			switch (handleAction)
			{
				case ACTION_RESOLVE:
				{
			        try
			        {
			            // The outcome comes back to onActivityResult under RC_SIGN_IN.
			            context.getConnection().getConnectionResult().startResolutionForResult( this, RC_SIGN_IN );
			        }
			        catch (IntentSender.SendIntentException e)
			        {
			            // Fetch a new result to start.
			            context.getConnection().resetConnection();
			            // No screen was started, so no result will arrive to finish the activity.
			            finish();
			        }
				}
				break;
				
				case ACTION_SHARE:
				{
					Bundle b = getIntent().getExtras();
					PlusShare.Builder builder = new PlusShare.Builder( this );
					
					String text = b.getString( "share_text" );
					String url = b.getString( "share_url" );
					String imagePath = b.getString( "share_imagePath" );
					FREUtils.log( TAG, String.format("onStart(): share: %s, %s, %s", text, url, imagePath) );
					
					// With an image, the URL is not set as a content URL but folded into the text:
					// text "Hi" and url U give "Hi", a newline, then U, and a null text gives U
					// alone.
					if (imagePath != null && imagePath.length() > 0)
					{
						builder.addStream( Uri.parse( imagePath ) );
						builder.setType( "image/jpeg" );
						
						if (url != null && url.length() > 0)
							text = text != null ? text + "\n" + url : url;
					}
					else
					{
						// Without an image, a plain-text share carries the URL as its content URL.
						builder.setType( "text/plain" );
						
						if (url != null && url.length() > 0)
							builder.setContentUrl( Uri.parse( url ) );
					}
					
					// Null or empty text is left off the share.
					if (text != null && text.length() > 0)
						builder.setText( text );
					
					
					Intent intent = builder.getIntent();
					// The outcome comes back to onActivityResult under RC_SHARE.
					startActivityForResult( intent, RC_SHARE );
				}
				break;
			}
		}
	}
	
	
	@Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		FREUtils.log( TAG, String.format("onActivityResult( %d, %d, ...)", requestCode, resultCode ) );
        super.onActivityResult( requestCode, resultCode, data );

        GooglePlusContext context = (GooglePlusContext) GooglePlusExtension.context;
		if ( context != null )
		{
	        switch (requestCode)
	        {
	            case RC_SIGN_IN:
	            {
	                // A non-OK result clears the sign-in flags first; the connection is reset in
	                // both cases.
	                if (resultCode != Activity.RESULT_OK)
	                {
	                	context.getConnection().resetSignInFlags();
	                }
	                
	                context.getConnection().resetConnection();
	            }
	            break;
	            
				case RC_SHARE:
					// RESULT_OK maps to success, RESULT_CANCELED to cancelled, and any other code
					// to failed, each sent with an empty payload.
					if (resultCode == Activity.RESULT_OK)
						context.dispatchStatusEventAsync("googleplus:share:success", "");
					else if (resultCode == Activity.RESULT_CANCELED)
						context.dispatchStatusEventAsync("googleplus:share:cancelled", "");
					else
						context.dispatchStatusEventAsync("googleplus:share:failed", "");
					break;	
	        }
	        
	        // Closes the activity after any request code, so each launch handles one flow.
	        finish();
		}
    }
	
	
}
