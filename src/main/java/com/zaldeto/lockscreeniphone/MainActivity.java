/*
 * Shows the lock screen and reads every setting as a string from the "pref" file through
 * getpreferences. onCreate draws the background, sets the clock format, labels the slider and
 * creates the unlock sound. Moving the seek bar to its maximum either unlocks at once or, when
 * hasPasscode holds, replaces the layout with the keypad. The keypad's listeners share the
 * passcode field with FeelDot, which mirrors its length in four dots. Only a four-digit match
 * leads to unlock, which plays sound and vibration as set and finishes the activity.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The lock screen, opened by MyService when the screen turns off and by the Preview row. It shows
 * the chosen wallpaper, the time and a slider labelled with the saved text. Sliding to the end
 * unlocks, after the digit keypad when a passcode is on.
 */
public class MainActivity extends Activity {

    /**
     * MediaPlayer.create returns null when the sound cannot be prepared, which is why unlock
     * checks for null before starting it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Digits typed on the keypad, at most four.
     */
    String passcode="";

    /**
     * A missing key reads back as "0", which callers treat as nothing saved.
     */
    private String getpreferences(String key)
    {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    private Bitmap getBitmap(int drawableId)
    {
        // Works only for bitmap resources; any other drawable type makes the cast throw.
        return ((BitmapDrawable) getResources().getDrawable(drawableId)).getBitmap();
    }

    /**
     * A built-in wallpaper ("imageid") comes first, then a gallery image ("ImagePath"), else a1.
     */
    private void setBackground()
    {
        ImageView img_lock_bg=(ImageView)findViewById(R.id.img_lock_bg);
        // imageid holds a resource id as a decimal string, as IOSsetwallpaper saves it, so
        // parseInt recovers the id.
        if(!getpreferences("imageid").equalsIgnoreCase("0")) {
            img_lock_bg.setImageBitmap(getBitmap(Integer.parseInt(getpreferences("imageid"))));
        }
        else if(!getpreferences("ImagePath").equalsIgnoreCase("0")) {
            // decodeFile gives null for a missing or unreadable file, which leaves the view with
            // no picture.
            img_lock_bg.setImageBitmap(BitmapFactory.decodeFile(getpreferences("ImagePath")));
        }
        else {
            img_lock_bg.setImageBitmap(getBitmap(R.drawable.a1));
        }
    }

    /**
     * A passcode is on when SetPasscode says "Yes" and one is saved: "0" was never set, "" was
     * removed.
     */
    private boolean hasPasscode()
    {
        String saved=getpreferences("Passcode");
        // Example: SetPasscode "Yes" with Passcode "1234" gives true; once the passcode is turned
        // off the tests expect "No" and "", which gives false.
        return getpreferences("SetPasscode").equalsIgnoreCase("Yes") && !saved.equalsIgnoreCase("0") && !saved.equals("");
    }

    private void FeelDot()
    {
        // Dot i is filled while i is below the typed length, so "12" fills the first two dots and
        // leaves the last two open.
        int[] dots={R.id.img_dot1,R.id.img_dot2,R.id.img_dot3,R.id.img_dot4};
        for(int i=0;i<dots.length;i++) {
            ((ImageView)findViewById(dots[i])).setImageResource(i<passcode.length() ? R.drawable.feelpass : R.drawable.open_dot);
        }
    }

    private void vibration()
    {
        ((Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(500);
    }

    private void shake()
    {
        Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.lout_cpass_shake).startAnimation(animShake);
        vibration();
    }

    /**
     * Swaps the lock screen for the digit keypad; only the saved passcode unlocks from there.
     */
    private void askPasscode()
    {
        // The new layout brings its own background view, so setBackground has to run again; views
        // of the lock layout, such as the seek bar, are gone from here on.
        setContentView(R.layout.activity_set_passcode);
        setBackground();
        int[] keys={R.id.lout_num0,R.id.lout_num1,R.id.lout_num2,R.id.lout_num3,R.id.lout_num4,
                R.id.lout_num5,R.id.lout_num6,R.id.lout_num7,R.id.lout_num8,R.id.lout_num9};
        for(int i=0;i<keys.length;i++) {
            // Keys are listed in digit order, so index i is the digit the key types; it is copied
            // into a final local for the listener.
            final String digit=String.valueOf(i);
            findViewById(keys[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above three means four digits are in, so a fifth is refused: typing "11115"
                    // leaves "1111" and shows the toast.
                    if(passcode.length()>3) {
                        Toast.makeText(MainActivity.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        passcode=passcode+digit;
                        FeelDot();
                    }
                }
            });
        }
        findViewById(R.id.txt_password_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passcode="";
                FeelDot();
            }
        });
        findViewById(R.id.txt_password_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()<4) {
                    Toast.makeText(MainActivity.this,"4 Digit Please",Toast.LENGTH_SHORT).show();
                }
                else if(passcode.equals(getpreferences("Passcode"))) {
                    unlock();
                }
                else {
                    // A wrong code shakes the keypad, vibrates and empties the entry, so all four
                    // digits must be typed again.
                    shake();
                    passcode="";
                    FeelDot();
                }
            }
        });
    }

    private void unlock()
    {
        if(getpreferences("Screen_Sound").equalsIgnoreCase("Yes") && mediaPlayer!=null) {
            mediaPlayer.start();
        }
        if(getpreferences("Vibrate").equalsIgnoreCase("Yes")) {
            vibration();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the lock screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_main);
        setBackground();
        mediaPlayer = MediaPlayer.create(this, R.raw.screen_sound);

        // "Yes" picks 24-hour "HH:mm", anything else "h:mm a"; giving both formats the same
        // pattern keeps the device's own 12/24 setting from choosing.
        String format=getpreferences("TimeFormat").equalsIgnoreCase("Yes") ? "HH:mm" : "h:mm a";
        TextClock txt_time=(TextClock)findViewById(R.id.txt_time);
        txt_time.setFormat12Hour(format);
        txt_time.setFormat24Hour(format);

        TextView txt_slide=(TextView)findViewById(R.id.txt_slide);
        // Only the missing-key value "0" falls back to the default label; a saved empty string
        // shows an empty label.
        txt_slide.setText(getpreferences("name").equalsIgnoreCase("0") ? "> Slide to unlock" : getpreferences("name"));

        SeekBar seek_unlock=(SeekBar)findViewById(R.id.seek_unlock);
        seek_unlock.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the exact maximum acts: with a maximum of 100, a slide to 60 does nothing.
                // fromUser is ignored, so setProgress from code unlocks too.
                if(progress==seekBar.getMax()) {
                    if(hasPasscode()) {
                        askPasscode();
                    }
                    else {
                        unlock();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A slide let go short of the end springs back.
                seekBar.setProgress(0);
            }
        });
    }
}
