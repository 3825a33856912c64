/*
 * Stand-in for Google Play services (com.google.android.gms), whose Games client is not to be had:
 * each screen is an intent for the stand-in Play Games screen, with the action
 * ACTION_SHOW_PREFIX + the screen's name, that carries its arguments as extras.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final Api		API					= new Api();

	public static final String	ACTION_SHOW_PREFIX	= "com.google.android.gms.games.SHOW_";


	private static Intent screen( String name )
	{
		return new Intent( ACTION_SHOW_PREFIX + name );
	}


	public static final class Leaderboards
	{
		public static Intent getAllLeaderboardsIntent( GoogleApiClient client )
		{
			return screen( "LEADERBOARDS" );
		}


		public static Intent getLeaderboardIntent( GoogleApiClient client, String leaderboardId )
		{
			return screen( "LEADERBOARD" ).putExtra( "leaderboardId", leaderboardId );
		}
	}


	public static final class Achievements
	{
		public static Intent getAchievementsIntent( GoogleApiClient client )
		{
			return screen( "ACHIEVEMENTS" );
		}
	}


	public static final class Snapshots
	{
		public static Intent getSelectSnapshotIntent( GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots )
		{
			return screen( "SAVED_GAMES" )
					.putExtra( "title", title )
					.putExtra( "allowAddButton", allowAddButton )
					.putExtra( "allowDelete", allowDelete )
					.putExtra( "maxSnapshots", maxSnapshots );
		}
	}
}
