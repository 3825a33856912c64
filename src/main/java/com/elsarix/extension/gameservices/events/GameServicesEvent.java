package com.elsarix.extension.gameservices.events;

/**
 * Event codes sent to ActionScript by the game services.
 */
public class GameServicesEvent
{
	
	// The service is ready, with the sign-in process turned off
	public static String INITIALISED		= "initialised";
	
	// Signing in
	public static String SIGN_IN_SUCCESS	= "signin:success";
	public static String SIGN_IN_FAILED		= "signin:failed";
	
}
