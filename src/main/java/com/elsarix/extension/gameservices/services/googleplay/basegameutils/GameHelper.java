package com.elsarix.extension.gameservices.services.googleplay.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs in to Google Play Games for one activity and reports the outcome to the service.
 */
public class GameHelper 
		implements	GoogleApiClient.ConnectionCallbacks,
					GoogleApiClient.OnConnectionFailedListener
{
	
	public static String TAG = GameHelper.class.getSimpleName();
	
	/** Request code of the sign-in resolution */
	public final static int RC_RESOLVE = 9001;
	
	
	private Activity				_activity;
	
	private GooglePlayGameService	_service;
	
	private GoogleApiClient			_apiClient			= null;
	
	/** Whether onStart connects */
	private boolean					_connectOnStart		= true;
	
	/**
	 * Set by beginUserInitiatedSignIn: only then is a failure resolved, and only once.
	 */
	private boolean					_userInitiated		= false;
	
	
	
	public GameHelper( Activity activity, GooglePlayGameService service )
	{
		_activity = activity;
		_service = service;
	}
	
	
	
	public void setConnectOnStart( boolean connectOnStart )
	{
		_connectOnStart = connectOnStart;
	}
	
	
	
	/**
	 * Connects when connect-on-start is set; otherwise reports at once that no sign in was
	 * attempted.
	 */
	public void onStart( Activity activity )
	{
		FREUtils.log( TAG, "onStart" );
		_activity = activity;
		if (_connectOnStart)
		{
			getApiClient().connect();
		}
		else
		{
			_service.onSignInFailed( false );
		}
	}
	
	
	
	/**
	 * A failure of this sign in is resolved with the sign-in screen.
	 */
	public void beginUserInitiatedSignIn()
	{
		FREUtils.log( TAG, "beginUserInitiatedSignIn" );
		_userInitiated = true;
		if (!getApiClient().isConnected() && !getApiClient().isConnecting())
		{
			getApiClient().connect();
		}
	}
	
	
	
	/**
	 * Built once and reused.
	 */
	public GoogleApiClient getApiClient()
	{
		if (_apiClient == null)
		{
			_apiClient = new GoogleApiClient.Builder( _activity )
					.addConnectionCallbacks( this )
					.addOnConnectionFailedListener( this )
					.addApi( Games.API )
					.build();
		}
		return _apiClient;
	}
	
	
	
	/**
	 * After the sign-in screen, RESULT_OK connects again and anything else reports failure.
	 */
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		FREUtils.log( TAG, String.format( "onActivityResult( %d, %d, ...)", requestCode, resultCode ) );
		if (requestCode == RC_RESOLVE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				getApiClient().connect();
			}
			else
			{
				_service.onSignInFailed( true );
			}
		}
	}
	
	
	
	@Override
	public void onConnected( Bundle connectionHint )
	{
		FREUtils.log( TAG, "onConnected" );
		_service.onSignInSucceeded();
	}
	
	
	
	@Override
	public void onConnectionSuspended( int cause )
	{
		FREUtils.log( TAG, "onConnectionSuspended" );
	}
	
	
	
	@Override
	public void onConnectionFailed( ConnectionResult result )
	{
		FREUtils.log( TAG, String.format( "onConnectionFailed[%d]", result.getErrorCode() ) );
		if (_userInitiated && result.hasResolution())
		{
			_userInitiated = false;
			try
			{
				result.startResolutionForResult( _activity, RC_RESOLVE );
			}
			catch (IntentSender.SendIntentException e)
			{
				_service.onSignInFailed( true );
			}
		}
		else
		{
			_service.onSignInFailed( true );
		}
	}
	
}
