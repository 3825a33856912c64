package com.elsarix.extension.gameservices.services.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.elsarix.extension.gameservices.events.GameServicesEvent;
import com.elsarix.extension.gameservices.events.SavedGamesEvent;
import com.elsarix.extension.gameservices.objects.SavedGame;
import com.elsarix.extension.gameservices.services.googleplay.basegameutils.GameHelper;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

/**
 * Activity used to complete operations in Google Play that require an Activity context.
 */
public class GooglePlayActivity extends Activity 
{
	
	public static String TAG = GooglePlayActivity.class.getSimpleName();
	
	/** Request code for the user interfaces started by this activity */
	public final static int RC_UNUSED = 5001;

	
	// LAUNCH ACTIONS
	
	/** Request the actiivity perform the sign in process */
	public static final int	SIGN_IN						= 1;
	
	/** Request the `Leaderboards` user interface */	
	public final static	int DISPLAY_LEADERBOARD_UI = 2;
	/** Request the 'Achievements` user interface */	
	public final static	int DISPLAY_ACHIEVEMENTS_UI = 3;
	/** Request the 'Saved Games` user interface */	
	public final static int DISPLAY_SAVEDGAMES_UI = 4;
	
	
	// INTERNAL INTENT EXTRAS
	
	/** Internal extra used to communicate intended action */
	public static final String	EXTRA_ACTION			= "internal_action";
	/** Internal extra used to pass a string parameter */
	public static final String	EXTRA_PARAM				= "internal_param";
	/** Internal extra used to indicate the sign in process should be silent */
	public static final String	EXTRA_SILENTLY			= "internal_silently";
	
	
	// EXTERNAL INTENT EXTRAS
	
	/** Request the Activity start the sign in process or not */
	public static final String	EXTRA_START_SIGNIN	= "com.elsarix.extension.gameservices.services.googleplay.startSignInProcess";
	
	
	
	
	// INSTANCE DATA
	
	/** Flag indicating that we will start the sign in process */
	private Boolean				_startSignInProcess;
	
	/** Helper to provide Google Play Game integration */
	private GameHelper			_helper;
	
	/** Action to be handled in onStart */
	private int					_action = SIGN_IN;
	
	/** Parameter string provided as data to the action handling code */
	private String				_param = "";
	
	
			
	
	
	/**
	 * Reads the requested action and its parameter from the launch intent, then builds a helper
	 * bound to this activity. If the service was never initialised, the activity finishes at once.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) 
	{
		FREUtils.log(TAG,"onCreate");
		
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		if (GooglePlayGameService.instance != null) 
		{
			// Defaults to true, so a launch without extras still starts sign in.
			_startSignInProcess = true;
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{
				_action = extras.getInt( EXTRA_ACTION, SIGN_IN );
				_param = extras.getString( EXTRA_PARAM );
				// Set to empty when missing, so onStart can call equals without a null check.
				// Empty means all leaderboards.
				if (_param == null) _param = "";
				_startSignInProcess = extras.getBoolean( EXTRA_START_SIGNIN, true );
			}
			_helper = GooglePlayGameService.instance.createHelperForActivity( this );			
			GooglePlayGameService.instance.registerActivity( this );
		} 
		else 
		{
			FREUtils.log( TAG, "ERROR::GooglePlayGameService not initialised!!!" );
			finish();
		}
	}
	
	
	
	/**
	 * Runs the requested action each time the activity starts. Every action except sign in opens a
	 * Play Games screen whose result arrives in onActivityResult.
	 */
	@Override protected void onStart()
	{
		FREUtils.log(TAG,"onStart");
		
		super.onStart();
		
		switch (_action)
		{
			case SIGN_IN:
			
				boolean silently = getIntent().getBooleanExtra(EXTRA_SILENTLY, false);
				// Set before the helper's onStart so that call sees the flag.
				_helper.setConnectOnStart(_startSignInProcess);
				_helper.onStart(this);
					
				// A silent request, or one with the sign-in process turned off, skips the
				// user-initiated flow.
				if (_startSignInProcess && !silently)
				{
					FREUtils.log( TAG, "Starting Sign In Process" );		
                    _helper.beginUserInitiatedSignIn();
                }
				else
				{
					FREUtils.log( TAG, "Silent Sign In" );					
				}
				
			break;
			
			case DISPLAY_LEADERBOARD_UI:
				
				if (_param.equals(""))
				{
					Intent intent	= Games.Leaderboards.getAllLeaderboardsIntent( _helper.getApiClient() );
					startActivityForResult(intent, RC_UNUSED);
				}
				else
				{
					Intent intent	= Games.Leaderboards.getLeaderboardIntent( _helper.getApiClient(), _param );
					startActivityForResult(intent, RC_UNUSED);
				}
				
			break;
			
			case DISPLAY_ACHIEVEMENTS_UI:
				
				Intent intent   = Games.Achievements.getAchievementsIntent( _helper.getApiClient() );
				startActivityForResult(intent, RC_UNUSED);
			
			break;
			
			
			
			case DISPLAY_SAVEDGAMES_UI:
				
				Bundle extras = getIntent().getExtras();
				
				String title = extras.getString( "internal_title" );
				if (title == null)
					title = "Saved Games";
				
				boolean allowAddButton = extras.getBoolean( "internal_allowAdd", false );
				boolean allowDelete = extras.getBoolean( "internal_allowDelete", false );
				// -1 is the Snapshots value for no display limit.
				int maxSnapshots = extras.getInt( "internal_maxSavedGames", -1 );
				
				FREUtils.log( TAG, String.format("Games.Snapshots.getSelectSnapshotIntent( ..., %s, %b, %b, %d )",
						title, allowAddButton, allowDelete, maxSnapshots) );
				
				Intent savedGames_intent = Games.Snapshots.getSelectSnapshotIntent( _helper.getApiClient(),
						title,
						allowAddButton,
						allowDelete, 
						maxSnapshots);
				startActivityForResult(savedGames_intent, RC_UNUSED);				
				
			break;
		}		
	}

	
	
	
	/**
	 * When the activity was opened for sign in with the sign-in process turned off, stopping is
	 * when INITIALISED is reported.
	 */
	@Override
	protected void onStop() 
	{
		FREUtils.log( TAG,"onStop" );
		super.onStop();
		if (_action == SIGN_IN)
		{
			if ( !_startSignInProcess )
			{
				FREUtils.dispatchEvent( GameServicesEvent.INITIALISED, "" );
			}
		}
	}



	/**
	 * Each screen launched from onStart ends here. The matching event is sent and the activity
	 * finishes, so one launch serves exactly one action.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		FREUtils.log( TAG,"onActivityResult" );
		
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (_action)
		{
			case SIGN_IN:

				_helper.onActivityResult(requestCode, resultCode, data);
			
			break;
			
			
			case DISPLAY_LEADERBOARD_UI:
				
				FREUtils.dispatchEvent( "leaderboard:ui:closed", "" );
				
			break;
			
			
			case DISPLAY_ACHIEVEMENTS_UI:
				
				FREUtils.dispatchEvent( "achievements:ui:closed", "" );
			
			break;
			
			
			case DISPLAY_SAVEDGAMES_UI:
				
				// Select and new events are sent only on RESULT_OK. The closed event is sent in
				// every case, after them.
				if (resultCode == RESULT_OK)
				{
					if (data.hasExtra( "com.google.android.gms.games.SNAPSHOT_METADATA" ))
					{
						SnapshotMetadata snapshotMetadata = data.getParcelableExtra( "com.google.android.gms.games.SNAPSHOT_METADATA" );
						ArrayList<SavedGame> list = new ArrayList<SavedGame>();
						list.add( GooglePlayGameServiceUtils.fromSnapshotMetadata( snapshotMetadata ) );
						FREUtils.dispatchEvent( "savedgames:ui:select", SavedGamesEvent.formatSavedGamesForEvent( list ) );
					} 
					else if (data.hasExtra( "com.google.android.gms.games.SNAPSHOT_NEW" ))
					{
						FREUtils.dispatchEvent( "savedgames:ui:new", "" );
					}
				}

				FREUtils.dispatchEvent( "savedgames:ui:closed", "" );
				
			break;
		}
		
		
		// Finishing here means any result, including a sign-in result, ends this activity.
		finish();
	}

	
}
