/*
 * Stand-in for the AIR runtime (com.adobe.fre): the context that joins an extension to the AIR app.
 * The host side (the runtime's part, played by an example or a test) hands in the AIR app's
 * activity and receives the StatusEvents, which it prints and keeps.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
	/** The AIR app's activity, handed in by the host side */
	public static Activity		hostActivity;

	/** Each StatusEvent delivered to the host side, as { code, level } */
	public static final List<String[]>	statusEvents	= new ArrayList<String[]>();


	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();


	public Activity getActivity()
	{
		return hostActivity;
	}


	public void dispatchStatusEventAsync( String code, String level )
	{
		System.out.println( "StatusEvent: " + code + " " + level );
		statusEvents.add( new String[] { code, level } );
	}
}
