/*
 * Wraps a single GoogleApiClient, built on first use with the Plus API and login scope, and turns
 * its asynchronous callbacks into status events sent through the static extension context. signIn
 * and signOut record the requested action in _action and start a connect. The result then arrives
 * in onConnected or onConnectionFailed. While _signInStarted is set, a failure opens
 * GooglePlusActivity to resolve it. Otherwise _action decides which event is reported.
 * _intentInProgress mutes failure handling until resetConnection clears it.
 */
package com.elsarix.extension.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elsarix.extension.googleplus.activities.GooglePlusActivity;
import com.elsarix.extension.googleplus.events.GooglePlusEvent;
import com.elsarix.extension.googleplus.util.FREUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

/**
 * Handles the connection to Google Plus 
 */
public class GooglePlusConnection 
		implements	GoogleApiClient.ConnectionCallbacks,
					GoogleApiClient.OnConnectionFailedListener
{

	public static String		TAG			= GooglePlusConnection.class.getSimpleName();

	/**
	 * _action keeps the last requested operation so that onConnectionFailed can report a failed
	 * reconnect as a sign-in failure or as a sign-out success.
	 */
	public static final int		ACTION_NONE		= 0;
	public static final int		ACTION_SIGN_IN		= 1;
	public static final int		ACTION_SIGN_OUT		= 2;
	
	
	
	private Activity			_baseActivity		= null;

	private GoogleApiClient		_apiClient			= null;
	/**
	 * Holds the latest failure seen while no resolution was pending; resolveSignInError reads it
	 * and getConnectionResult exposes it.
	 */
	private ConnectionResult	_connectionResult	= null;
	
	/**
	 * Set when the resolution activity is launched and cleared only by resetConnection;
	 * _signInStarted is set by signIn and cleared on connect, and it decides whether a failure is
	 * resolved or reported.
	 */
	private boolean				_intentInProgress	= false;		
	private boolean				_signInStarted		= false;
	
	private int					_action				= ACTION_NONE;
	
	
	
	
	public GooglePlusConnection( Activity activity )
	{
		_baseActivity = activity;
	}
	

	
	public boolean isSignedIn()
	{
		// The first call builds the client; this returns false while a connect is still in
		// progress.
		return getApiClient().isConnected();
	}

	
	
	/**
	 * Returns false without acting when already connected; true only means a connect was started,
	 * not that sign in succeeded.
	 */
	public boolean signIn()
	{
		FREUtils.log( TAG, "signIn" );
		boolean success = false;
		if ( !isSignedIn() )
		{
			_action = ACTION_SIGN_IN;
			_signInStarted = true;
			getApiClient().connect();
			success = true;
		}
		return success;
	}
	
	
	
	public boolean signOut( )
	{
		// Returns false and changes nothing when not connected.
		boolean success = false;
		if (isSignedIn())
		{
			_action = ACTION_SIGN_OUT;
			Plus.AccountApi.clearDefaultAccount( getApiClient() );
			// Reconnecting without a default account fails,
			// which reports the sign out in onConnectionFailed
			getApiClient().disconnect();
			getApiClient().connect();
			success = true;
		}
		return success;
	}
	

	
	
	/**
	 * Works whether or not the user is signed in and always returns true; the real outcome is
	 * dispatched later, and it is dropped if the extension context has been disposed by then.
	 */
	public boolean disconnect()
	{
		Plus.AccountApi.clearDefaultAccount( getApiClient() );
		Plus.AccountApi.revokeAccessAndDisconnect( getApiClient() ).setResultCallback(new ResultCallback<Status>() 
		{
			@Override
			public void onResult( Status status ) 
			{
				if (GooglePlusExtension.context != null)
				{
					if (status.isSuccess())
					{
						GooglePlusExtension.context.dispatchStatusEventAsync( GooglePlusEvent.DISCONNECT_SUCCESS, "" );
					}
					else
					{
						GooglePlusExtension.context.dispatchStatusEventAsync( GooglePlusEvent.DISCONNECT_FAILED, "" );
					}
				}
			}
		});	   
		return true;
	}
	
	
	
	
	
	public Person getPerson( )
	{
		// Returns null when not connected.
		Person p = null;
		if (isSignedIn())
		{
			p = Plus.PeopleApi.getCurrentPerson( getApiClient() );
		}
		return p;
	}
	
	
	
	public String getUserEmail( )
	{
		// Returns an empty string rather than null when not connected.
		String email = "";
		if (isSignedIn())
		{
			email = Plus.AccountApi.getAccountName( getApiClient() );
		}
		return email;
	}
	
	

	public String getUserId( )
	{
		String id = "";
		if (isSignedIn())
		{
			Person p = Plus.PeopleApi.getCurrentPerson( getApiClient() );
			// The current person can be null even when connected, so the id falls back to an empty
			// string.
			if (p != null)
			{
				id = p.getId();
			}
		}
		return id;
	}
	
	
	
	
	
	
	public boolean share( String text, String url, String imagePath)
	{
		FREUtils.log( TAG, String.format("share( %s, %s, %s )", text, url, imagePath) );
		// True means only that the activity was started, not that anything was shared; when not
		// connected nothing is launched.
		boolean shown = false;
		
		if (isSignedIn())
		{
			// build an intent to share with the GooglePlusActivity
			Intent i = new Intent( _baseActivity.getApplicationContext(), GooglePlusActivity.class );
			i.putExtra( "handleAction", GooglePlusActivity.ACTION_SHARE );
			i.putExtra( "share_text", text );
			i.putExtra( "share_url", url );
			i.putExtra( "share_imagePath", imagePath );
			_baseActivity.startActivity( i );
			shown = true;
		}
		
		return shown;
	}
	
	
	
	public GoogleApiClient getApiClient()
	{
		// Built once and reused, so every callback for this client comes back to this object;
		// _baseActivity must be non-null at the first call.
		if (_apiClient == null)
		{
			_apiClient = new GoogleApiClient.Builder( _baseActivity )
					.addConnectionCallbacks( this )
					.addOnConnectionFailedListener( this )
					.addApi( Plus.API )
					.addScope( Plus.SCOPE_PLUS_LOGIN )
					.build();
		}
		return _apiClient;
	}
	
	
	
	public ConnectionResult getConnectionResult()
	{
		return _connectionResult;
	}
	
	
	
	public void resetConnection()
	{
		// Clearing the flag lets later failures be handled again; a connect starts only if one is
		// not already running.
		_intentInProgress = false;
		if (!getApiClient().isConnecting())
		{
			getApiClient().connect();
		}
	}
	
	
	
	public void resetSignInFlags()
	{
		_signInStarted = false;
	}
	
	
	
	/**
	 * Only a failure that has a resolution opens GooglePlusActivity. ACTION_RESOLVE is used here,
	 * and share passes ACTION_SHARE.
	 */
	private void resolveSignInError() 
	{
		if (_connectionResult.hasResolution()) 
		{
			_intentInProgress = true;
			Intent i = new Intent( _baseActivity.getApplicationContext(), GooglePlusActivity.class );
			i.putExtra( "handleAction", GooglePlusActivity.ACTION_RESOLVE );
			_baseActivity.startActivity( i );
		}
	}
	
	
	
	
	
	
	// -------------------------------------------------------------------------------------------
	//
	// ConnectionCallbacks Interface
	//
	// -------------------------------------------------------------------------------------------

	
	/*
	 * Callback from Google API Client
	 */
	@Override
	public void onConnected( Bundle connectionHint ) 
	{
		FREUtils.log( TAG, "onConnected" );
		
		// Clearing _signInStarted means a later failure, such as the one from the sign-out
		// reconnect, is reported by _action instead of opening resolution again.
		resetSignInFlags();
		
		Person p = Plus.PeopleApi.getCurrentPerson( getApiClient() );
		
		if (GooglePlusExtension.context != null)
		{
			GooglePlusExtension.context.dispatchStatusEventAsync( GooglePlusEvent.SIGN_IN_SUCCESS, GooglePlusEvent.formatPerson(p) );
		}
	}


	
	@Override
	public void onConnectionFailed( ConnectionResult result ) {
		FREUtils.log( TAG, String.format("onConnectionFailed[%d]",result.getErrorCode()) );
		// While a resolution activity is open, failures are ignored and _connectionResult keeps
		// its earlier value.
		if (!_intentInProgress) 
		{
			_connectionResult = result;
			// Example: signIn then a failed connect takes this branch; after onConnected,
			// signOut's failed reconnect goes to the else branch with ACTION_SIGN_OUT.
			if (_signInStarted)
			{
			  resolveSignInError();
			}
			else
			{
				if (GooglePlusExtension.context != null)
				{
					switch (_action)
					{
						// Before any signIn or signOut call, a failure is recorded but raises no
						// event.
						case ACTION_NONE:
							break;
						case ACTION_SIGN_IN:
							GooglePlusExtension.context.dispatchStatusEventAsync( GooglePlusEvent.SIGN_IN_FAILED, "" );
							break;
						case ACTION_SIGN_OUT:
							GooglePlusExtension.context.dispatchStatusEventAsync( GooglePlusEvent.SIGN_OUT_SUCCESS, "" );
							break;
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Only logs: no event is sent and _action is left unchanged.
	 */
	@Override
	public void onConnectionSuspended( int cause ) 
	{
		FREUtils.log( TAG, "onConnectionSuspended" );
	}
	
	
}
