/*
 * Gives the app's tests one base: helpers that write and read the "pref" file the app uses, start
 * screens through Robolectric's full lifecycle, follow the intent a screen started, and type on
 * the keypad. Further helpers check the pictures, the shake animation and the vibration a screen
 * produced.
 */
package com.zaldeto.lockscreeniphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the app's tests share: the "pref" file, starting screens as the app starts them, the
 * keypad, and the pictures, sound and vibration a screen gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Ordered by digit, so KEYS[d] is the key for digit d.
     */
    static final int[] KEYS = {R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3, R.id.lout_num4,
            R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9};

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen's mediaPlayer is a real object whose state a test can
     * read.
     */
    @Before
    public void soundLoads() {
        // Robolectric's MediaPlayer knows no media until told, and MediaPlayer.create gives null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    void put(String key, String value) {
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    String pref(String key) {
        return app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    /**
     * setup takes the activity through create, start, post-create and resume, as a real launch
     * would.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the given one asked for last. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // The intent returned is removed from the screen's record, so the same intent is not
        // followed twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its index, e.g. '7' - '0' = 7; a non-digit
            // falls outside KEYS.
            tap(screen, KEYS[digit - '0']);
        }
    }

    static boolean shows(View image, int drawableId) {
        // sameAs compares size and pixels, so this holds when the view shows a copy of the
        // resource, not only the same object.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) image.getResources().getDrawable(drawableId)).getBitmap());
    }

    static boolean shaken(Activity screen) {
        // startAnimation leaves the animation on the view, so a non-null one means shake ran.
        return screen.findViewById(R.id.lout_cpass_shake).getAnimation() != null;
    }

    long vibrated() {
        // The length of the last vibration requested, 0 if none; the app's screens fetch the
        // Vibrator through the application context too.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }
}
