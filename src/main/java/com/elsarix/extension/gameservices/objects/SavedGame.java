package com.elsarix.extension.gameservices.objects;

/**
 * A saved game, as the game services describe it to ActionScript.
 */
public class SavedGame
{
	
	public String	uniqueName;
	
	public String	title;
	
	public String	description;
	
	/** Milliseconds since the epoch */
	public long		lastModifiedTimestamp;
	
	/** Milliseconds played */
	public long		playedTime;
	
}
