package com.elsarix.extension.googleplus.events;

import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;

/**
 * Event codes sent to ActionScript. The fields are public static but not final, so other code can
 * reassign them.
 */
public class GooglePlusEvent
{
	
	// Signing in
	public static String SIGN_IN_SUCCESS		= "signin:success";
	public static String SIGN_IN_FAILED		= "signin:failed";

	// User successfully signed out
	public static String SIGN_OUT_SUCCESS	= "signout:success";
	
	// Disconnect
	public static String DISCONNECT_SUCCESS = "disconnect:success";
	public static String DISCONNECT_FAILED	= "disconnect:failed";
	
	
	
	/**
	 * Takes the person object from the platform and formats it as a JSON string
	 * so we can pass it back to ActionScript
	 * @param person
	 * @return a JSON string of the person values
	 */
	public static String formatPerson( Person person )
	{
		// Placeholder values are returned as-is when person is null.
		String id = "-1";
		String displayName = "unknown";
		String nickName = "unknown";

		if (person != null)
		{
			id = person.getId();
			displayName = person.getDisplayName();
			nickName = person.getNickname();
		}
		
		// If building the JSON throws, an empty string is returned, not null.
		String json = "";
		try
		{
			JSONObject jsonObj = new JSONObject();
			jsonObj.put( "id", id );
			jsonObj.put( "displayName", displayName );
			jsonObj.put( "nickName", nickName );
			json = jsonObj.toString();
		}
		catch ( Exception e )
		{
		}
		
		return json;
	}
 

}
