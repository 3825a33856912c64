package com;

import android.app.Activity;
import android.content.Context;

public class ModPlayerprefs {

	/**
	 * Marks the game's player prefs as modded, with the int "Modded" = 1. MainActivity calls it
	 * before the Unity player starts, so the game finds the mark when it reads its prefs.
	 */
	public static void Modded(Activity activity) {
		activity.getSharedPreferences("air.com.and.games505.gemsofwar.v2.playerprefs", Context.MODE_PRIVATE)
			.edit()
			.putInt("Modded", 1)
			.apply();
	}
}
