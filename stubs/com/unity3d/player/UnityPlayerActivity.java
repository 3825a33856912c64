/*
 * Stand-in for the Unity engine's player activity (com.unity3d.player), which is not rebuilt here:
 * a plain solid view stands for the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		View game = new View( this );
		game.setBackgroundColor( Color.DKGRAY );
		setContentView( game );
	}


	@Override
	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
	}
}
