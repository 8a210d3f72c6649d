/*
 * Shows three built-in wallpapers side by side and lets a tap choose one: the tapped picture's
 * resource id goes into the "pref" file under "imageid", and the screen finishes.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The built-in wallpapers. A tap on one saves its drawable id as "imageid", which the lock screen
 * and the passcode screens read as their background, and closes the screen.
 */
public class IOSsetwallpaper extends Activity {

    private void SavePreferences(String key, String value) {
        // commit writes synchronously, so the value is stored before finish runs and any screen
        // opened next reads it.
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iossetwallpaper);
        LinearLayout lout_wallpapers=(LinearLayout)findViewById(R.id.lout_wallpapers);
        for(final int imageid : new int[]{R.drawable.a1,R.drawable.a2,R.drawable.a3})
        {
            ImageView wallpaper=new ImageView(this);
            wallpaper.setImageResource(imageid);
            wallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
            wallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is saved as a decimal string; MainActivity.setBackground parses it
                    // back and prefers it over a saved "ImagePath".
                    SavePreferences("imageid",String.valueOf(imageid));
                    finish();
                }
            });
            // Width 0 with weight 1 gives each of the three pictures an equal third of the row.
            lout_wallpapers.addView(wallpaper,new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1));
        }
    }
}
