/*
 * Copies the five fields of a Play Games snapshot metadata into a SavedGame, the form that
 * SavedGamesEvent.formatSavedGamesForEvent turns into JSON for ActionScript.
 */
package com.elsarix.extension.gameservices.services.googleplay;

import com.elsarix.extension.gameservices.objects.SavedGame;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * Converts Google Play Games values into the extension's objects.
 */
public class GooglePlayGameServiceUtils
{
	
	/**
	 * Returns a new SavedGame on each call; a null metadata throws on the first getter.
	 */
	public static SavedGame fromSnapshotMetadata( SnapshotMetadata snapshotMetadata )
	{
		SavedGame savedGame = new SavedGame();
		savedGame.uniqueName = snapshotMetadata.getUniqueName();
		savedGame.title = snapshotMetadata.getTitle();
		savedGame.description = snapshotMetadata.getDescription();
		savedGame.lastModifiedTimestamp = snapshotMetadata.getLastModifiedTimestamp();
		savedGame.playedTime = snapshotMetadata.getPlayedTime();
		return savedGame;
	}
	
}
