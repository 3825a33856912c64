/*
 * Stand-in for Google Play services (com.google.android.gms): an access scope that a
 * GoogleApiClient asks for.
 */
package com.google.android.gms.common.api;

public final class Scope
{
}
