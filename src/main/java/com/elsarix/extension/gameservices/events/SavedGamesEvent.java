package com.elsarix.extension.gameservices.events;

import com.elsarix.extension.gameservices.objects.SavedGame;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Formats saved games for the events sent to ActionScript.
 */
public class SavedGamesEvent
{
	
	/**
	 * Takes a list of saved games and formats it as a JSON array string, one object a game,
	 * so we can pass it back to ActionScript
	 * @param savedGames
	 * @return a JSON string of the saved games, or an empty string if building it throws
	 */
	public static String formatSavedGamesForEvent( ArrayList<SavedGame> savedGames )
	{
		String json = "";
		try
		{
			JSONArray array = new JSONArray();
			for (SavedGame savedGame : savedGames)
			{
				JSONObject jsonObj = new JSONObject();
				jsonObj.put( "uniqueName", savedGame.uniqueName );
				jsonObj.put( "title", savedGame.title );
				jsonObj.put( "description", savedGame.description );
				jsonObj.put( "lastModifiedTimestamp", savedGame.lastModifiedTimestamp );
				jsonObj.put( "playedTime", savedGame.playedTime );
				array.put( jsonObj );
			}
			json = array.toString();
		}
		catch (Exception e)
		{
		}
		return json;
	}
	
}
