/*
 * Stand-in for Google Play services (com.google.android.gms), which no machine here has: the
 * Google account on the stand-in device. The host side (an example or a test) sets it, as the
 * person who signs in would: the account's name, its profile, and whether the person has consented
 * to this app, which makes it the default account that GoogleApiClient.connect() signs in with.
 */
package com.google.android.gms.common;

import com.google.android.gms.plus.model.people.Person;

public final class DeviceAccount
{
	public static String	name		= null;

	public static Person	person		= null;

	public static boolean	consented	= false;
}
