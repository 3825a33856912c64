/*
 * Stand-in for Google Play services (com.google.android.gms): a result that reaches its callback
 * later, on the main thread.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R>
{
	private final R		_result;


	public PendingResult( R result )
	{
		_result = result;
	}


	public void setResultCallback( final ResultCallback<R> callback )
	{
		new Handler( Looper.getMainLooper() ).post( new Runnable()
		{
			@Override
			public void run()
			{
				callback.onResult( _result );
			}
		});
	}
}
