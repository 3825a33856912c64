/*
 * Stand-in for Google Play services (com.google.android.gms), whose Plus client is not to be had:
 * the account and people calls, answered from the device's account (DeviceAccount).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.DeviceAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus
{
	public static final Api		API					= new Api();

	public static final Scope	SCOPE_PLUS_LOGIN	= new Scope();


	public static final class AccountApi
	{
		/** The account is no longer the default, so the next connect needs the sign-in screen */
		public static void clearDefaultAccount( GoogleApiClient client )
		{
			if (client.isConnected())
				DeviceAccount.consented = false;
		}


		/** Succeeds only while connected: withdraws the consent and disconnects */
		public static PendingResult<Status> revokeAccessAndDisconnect( GoogleApiClient client )
		{
			boolean connected = client.isConnected();
			if (connected)
			{
				DeviceAccount.consented = false;
				client.disconnect();
			}
			return new PendingResult<Status>( new Status( connected ) );
		}


		public static String getAccountName( GoogleApiClient client )
		{
			return client.isConnected() ? DeviceAccount.name : null;
		}
	}


	public static final class PeopleApi
	{
		public static Person getCurrentPerson( GoogleApiClient client )
		{
			return client.isConnected() ? DeviceAccount.person : null;
		}
	}
}
