/*
 * Starts MainActivity under different saved settings and checks its background, clock format,
 * slider label, unlock path and keypad. Preferences written with put stay for later starts in the
 * same test, so each test builds up its settings step by step.
 */
package com.zaldeto.lockscreeniphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
    /**
     * setProgress from code reaches the screen's listener just as a drag would.
     */
    private static void slide(MainActivity screen, int progress) {
        ((SeekBar) screen.findViewById(R.id.seek_unlock)).setProgress(progress);
    }

    @Test
    public void wallpaperIsTheBuiltInOneThenTheGalleryImageElseA1() throws Exception {
        // With nothing saved the background falls back to a1.
        assertTrue(shows(start(MainActivity.class).findViewById(R.id.img_lock_bg), R.drawable.a1));

        File picture = File.createTempFile("picture", ".png");
        // A 4x4 red PNG written to a temporary file is read back by path, so a red first pixel
        // shows ImagePath was used.
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        put("ImagePath", picture.getPath());
        ImageView background = start(MainActivity.class).findViewById(R.id.img_lock_bg);
        assertEquals(Color.RED, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0));

        // ImagePath is still set, so a3 showing proves imageid wins.
        put("imageid", String.valueOf(R.drawable.a3));
        assertTrue(shows(start(MainActivity.class).findViewById(R.id.img_lock_bg), R.drawable.a3));
    }

    @Test
    public void timeIsTwelveHourUnlessTwentyFourIsChosen() {
        TextView time = start(MainActivity.class).findViewById(R.id.txt_time);
        // The default "h:mm a" gives e.g. "9:05 PM"; "Yes" switches to "HH:mm", e.g. "09:05".
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{1,2}:\\d{2} (AM|PM)"));
        put("TimeFormat", "Yes");
        time = start(MainActivity.class).findViewById(R.id.txt_time);
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{2}:\\d{2}"));
    }

    @Test
    public void slideLabelIsTheSavedText() {
        assertEquals("> Slide to unlock", ((TextView) start(MainActivity.class).findViewById(R.id.txt_slide)).getText().toString());
        put("name", "Swipe");
        assertEquals("Swipe", ((TextView) start(MainActivity.class).findViewById(R.id.txt_slide)).getText().toString());
    }

    @Test
    public void slidingToTheEndUnlocksWithSoundAndVibrationButBackDoesNot() {
        put("Screen_Sound", "Yes");
        put("Vibrate", "Yes");
        MainActivity screen = start(MainActivity.class);
        screen.onBackPressed();
        // Back does nothing, and 60 of the default maximum 100 does not unlock.
        slide(screen, 60);
        assertFalse(screen.isFinishing());

        slide(screen, 100);
        assertTrue(screen.isFinishing());
        // With both settings "Yes" the unlock starts the sound and vibrates for 500 ms.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
        assertEquals(500, vibrated());
    }

    @Test
    public void passcodeOnTheKeypadGuardsTheUnlock() {
        put("SetPasscode", "Yes");
        put("Passcode", "1234");
        MainActivity screen = start(MainActivity.class);
        // With a passcode the slide only swaps in the keypad, so the screen stays open.
        slide(screen, 100);
        assertFalse(screen.isFinishing());

        tap(screen, R.id.txt_password_next);
        assertEquals("4 Digit Please", ShadowToast.getTextOfLatestToast());
        type(screen, "12");
        tap(screen, R.id.txt_password_clear);
        assertEquals("", screen.passcode);
        // The fifth digit is refused, leaving "1111", which is wrong: the screen shakes, vibrates
        // and clears.
        type(screen, "11115");
        assertEquals("4 Digit Only", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.txt_password_next);
        assertEquals("", screen.passcode);
        assertTrue(shaken(screen));
        assertEquals(500, vibrated());
        assertFalse(screen.isFinishing());

        type(screen, "1234");
        // All four dots are filled once four digits are typed.
        assertTrue(shows(screen.findViewById(R.id.img_dot4), R.drawable.feelpass));
        tap(screen, R.id.txt_password_next);
        assertTrue(screen.isFinishing());
    }
}
