/*
 * Stand-in for Google Play services (com.google.android.gms): the client of the Google sign-in
 * service. connect() reports later on the main thread: onConnected when the device's account
 * (DeviceAccount) has consented, else onConnectionFailed with a result that the sign-in screen
 * resolves. isConnecting() is true in between.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.DeviceAccount;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected( Bundle connectionHint );

		void onConnectionSuspended( int cause );
	}


	public interface OnConnectionFailedListener
	{
		void onConnectionFailed( ConnectionResult result );
	}


	public static class Builder
	{
		private final GoogleApiClient	_client	= new GoogleApiClient();


		public Builder( Context context )
		{
		}


		public Builder addConnectionCallbacks( ConnectionCallbacks callbacks )
		{
			_client._callbacks = callbacks;
			return this;
		}


		public Builder addOnConnectionFailedListener( OnConnectionFailedListener listener )
		{
			_client._failedListener = listener;
			return this;
		}


		/**
		 * Ignores the API here, and the scope below, whereas Google Play services registers them
		 * with the client being built.
		 */
		public Builder addApi( Api api )
		{
			return this;
		}


		public Builder addScope( Scope scope )
		{
			return this;
		}


		public GoogleApiClient build()
		{
			return _client;
		}
	}


	private final Handler				_mainHandler	= new Handler( Looper.getMainLooper() );
	private ConnectionCallbacks			_callbacks;
	private OnConnectionFailedListener	_failedListener;
	private boolean						_connecting		= false;
	private boolean						_connected		= false;

	private final Runnable				_report			= new Runnable()
	{
		@Override
		public void run()
		{
			_connecting = false;
			if (DeviceAccount.consented)
			{
				_connected = true;
				_callbacks.onConnected( null );
			}
			else
			{
				// The failure is always SIGN_IN_REQUIRED, whereas Google Play services can report
				// other error codes too.
				_failedListener.onConnectionFailed( new ConnectionResult( ConnectionResult.SIGN_IN_REQUIRED ) );
			}
		}
	};


	public void connect()
	{
		if (!_connected && !_connecting)
		{
			_connecting = true;
			_mainHandler.post( _report );
		}
	}


	public void disconnect()
	{
		_mainHandler.removeCallbacks( _report );
		_connecting = false;
		_connected = false;
	}


	public boolean isConnected()
	{
		return _connected;
	}


	public boolean isConnecting()
	{
		return _connecting;
	}
}
