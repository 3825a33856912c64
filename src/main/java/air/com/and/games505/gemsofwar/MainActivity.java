/*
 * Extends the Unity player activity to show a short toast and to pass itself to
 * ModPlayerprefs.Modded before Unity starts. It also copies a deep_link_url intent extra into the
 * player prefs file under PENDING_LINK, both at creation and whenever a new intent arrives.
 */
package air.com.and.games505.gemsofwar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ModPlayerprefs;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		_showModYoloToast();
        // Runs before super.onCreate, so it acts before the Unity player is set up.
        ModPlayerprefs.Modded(this);
        super.onCreate(savedInstanceState);
        capturePendingDeepLink();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that capturePendingDeepLink reads the new extras rather
        // than the launch intent's.
        setIntent(intent);
        capturePendingDeepLink();
    }
    
    
    private void capturePendingDeepLink() {
        // Stores a deep link passed in the intent extras so the game can pick it up from its player prefs.
        
        Log.d("MainActivity", "Unity MainActivity onCreate successfully called!");
        
        Intent currentIntent = getIntent();
        
        // When there are no extras or no link, nothing is written and any earlier PENDING_LINK
        // value stays.
        if (currentIntent != null && currentIntent.getExtras() != null) {
            Log.d("MainActivity", "Intent has been defined.");
            String deepLinkUrl = currentIntent.getStringExtra("deep_link_url");
            if (deepLinkUrl != null) {
                Log.d("MainActivity", "deepLinkUrl: " + deepLinkUrl);
                
                // The key is fixed, so a newer link overwrites an older one, and apply saves it in
                // the background.
                getSharedPreferences("air.com.and.games505.gemsofwar.v2.playerprefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("PENDING_LINK", deepLinkUrl)
                    .apply();
            }
        }
    }

	public void _showModYoloToast() {
		Toast.makeText(this, "modsite.example", Toast.LENGTH_SHORT).show();
	}
}
