/*
 * Drives the settings screen row by row and checks what each row saves, starts or shows. The
 * toggle rows flip "Yes"/"No" values and their icons, dialogs edit the slide text, wallpaper, time
 * format and passcode, and the back key leads through a one-time rating prompt. Rows are tapped as
 * a user would, and dialogs are reached as ShadowDialog's latest dialog.
 */
package com.zaldeto.lockscreeniphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class LockSettingTest extends AppTestBase {
    private static final String STORE = "play.google.com/store/apps/details?id=com.zaldeto.lockscreeniphone";

    /** The gallery's MediaStore: each image's file lies under /sdcard/DCIM, named by its id. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row with one value, whatever the URI or selection, so it fits a
         * query for a single column; image id 7 maps to "/sdcard/DCIM/7.jpg".
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Assumes the tap opens a dialog; otherwise the dialog returned is whichever one was shown
     * last before.
     */
    private static Dialog open(Activity screen, int row) {
        tap(screen, row);
        return ShadowDialog.getLatestDialog();
    }

    private static void back(Activity screen) {
        // Only the key-down event is sent; the tests expect it alone to bring up the rating prompt
        // or finish the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensWithTheSavedIconsTheServiceAndTheBanner() {
        // Only "Start" is "No", so just the lock icon starts off; SetPasscode "Yes" turns the pin
        // icon on even with no passcode saved, and an unset Vibrate shows off.
        put("Start", "No");
        put("SetPasscode", "Yes");
        put("Screen_Sound", "Yes");
        LockSetting screen = start(LockSetting.class);
        assertTrue(shows(screen.imglockscreen, R.drawable.btn_off));
        assertTrue(shows(screen.imgpin, R.drawable.btn_on));
        assertTrue(shows(screen.imgsound, R.drawable.btn_on));
        assertTrue(shows(screen.imgvibrate, R.drawable.btn_off));
        // With Start "No" the screen starts no service.
        assertNull(shadowOf(screen).getNextStartedService());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.banner_layout)).getChildCount());
    }

    @Test
    public void lockRowStopsAndStartsTheService() {
        // With nothing saved the lock counts as on: its icon is on and the service starts as the
        // screen opens.
        LockSetting screen = start(LockSetting.class);
        assertTrue(shows(screen.imglockscreen, R.drawable.btn_on));
        assertEquals(MyService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        // Each tap flips Start and stops or starts MyService to match.
        tap(screen, R.id.lout_setting1);
        assertEquals("No", pref("Start"));
        assertEquals(MyService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertTrue(shows(screen.imglockscreen, R.drawable.btn_off));

        tap(screen, R.id.lout_setting1);
        assertEquals("Yes", pref("Start"));
        assertEquals(MyService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(shows(screen.imglockscreen, R.drawable.btn_on));
    }

    @Test
    public void soundRowTogglesAndPlaysWhenTurnedOn() {
        LockSetting screen = start(LockSetting.class);
        // The first tap saves "No", so an unset sound setting counts as on; the player is only
        // prepared then, and started when the second tap turns the sound on.
        tap(screen, R.id.lout_setting6);
        assertEquals("No", pref("Screen_Sound"));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.mediaPlayer).getState());
        tap(screen, R.id.lout_setting6);
        assertEquals("Yes", pref("Screen_Sound"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
        assertTrue(shows(screen.imgsound, R.drawable.btn_on));
    }

    @Test
    public void vibrateRowTogglesAndVibratesWhenTurnedOn() {
        LockSetting screen = start(LockSetting.class);
        // Same pattern as sound: turning vibration off gives none, turning it on gives one of 500
        // ms.
        tap(screen, R.id.lout_setting7);
        assertEquals("No", pref("Vibrate"));
        assertEquals(0, vibrated());
        tap(screen, R.id.lout_setting7);
        assertEquals("Yes", pref("Vibrate"));
        assertEquals(500, vibrated());
        assertTrue(shows(screen.imgvibrate, R.drawable.btn_on));
    }

    @Test
    public void slideTextDialogSavesTheFieldOrNothing() {
        LockSetting screen = start(LockSetting.class);
        Dialog dialog = open(screen, R.id.lout_settingtext);
        EditText field = dialog.findViewById(R.id.txtFolderName);
        // With "name" unsaved the field shows the default label; Cancel closes the dialog and
        // leaves the key missing.
        assertEquals("> Slide to unlock", field.getText().toString());
        field.setText("Swipe");
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", pref("name"));

        dialog = open(screen, R.id.lout_settingtext);
        ((EditText) dialog.findViewById(R.id.txtFolderName)).setText("");
        dialog.findViewById(R.id.btnCreate).performClick();
        // An empty field saves "" rather than removing the key, and the next dialog shows "", not
        // the default; MainActivity likewise shows an empty label for "".
        assertEquals("", pref("name"));
        assertEquals("", ((EditText) open(screen, R.id.lout_settingtext).findViewById(R.id.txtFolderName)).getText().toString());
    }

    @Test
    public void galleryPickSavesTheImagePath() {
        // Registers Gallery under the "media" authority, so the content URI below resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // A built-in wallpaper is saved first to show that a gallery pick resets it.
        put("imageid", String.valueOf(R.drawable.a2));
        LockSetting screen = start(LockSetting.class);
        Dialog dialog = open(screen, R.id.lout_setting5);
        dialog.findViewById(R.id.btnGallerywallpaper).performClick();
        assertFalse(dialog.isShowing());
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("/sdcard/DCIM/7.jpg", pref("ImagePath"));
        // imageid goes back to "0" because MainActivity prefers a built-in wallpaper over
        // ImagePath; left set, the picked image would never show.
        assertEquals("0", pref("imageid"));

        dialog = open(screen, R.id.lout_setting5);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void builtInWallpaperIsSavedAndShownBehindTheKeypad() throws Exception {
        LockSetting screen = start(LockSetting.class);
        open(screen, R.id.lout_setting5).findViewById(R.id.btnioswallpaper).performClick();
        Activity wallpapers = follow(screen);
        ((LinearLayout) wallpapers.findViewById(R.id.lout_wallpapers)).getChildAt(1).performClick();
        // Child 1 tapped above is a2, the second of a1, a2, a3.
        assertEquals(String.valueOf(R.drawable.a2), pref("imageid"));
        assertTrue(wallpapers.isFinishing());

        // With no passcode saved this row opens the passcode-setting keypad, whose background is
        // checked here.
        tap(screen, R.id.lout_setting3);
        assertTrue(shows(follow(screen).findViewById(R.id.img_lock_bg), R.drawable.a2));
    }

    @Test
    public void timeFormatRadiosSaveAndClose() {
        LockSetting screen = start(LockSetting.class);
        Dialog dialog = open(screen, R.id.lout_setting8);
        // radio0 saves "Yes", which MainActivity reads as 24-hour time; radio1 saves "No"; either
        // closes the dialog.
        dialog.findViewById(R.id.radio0).performClick();
        assertEquals("Yes", pref("TimeFormat"));
        assertFalse(dialog.isShowing());
        dialog = open(screen, R.id.lout_setting8);
        dialog.findViewById(R.id.radio1).performClick();
        assertEquals("No", pref("TimeFormat"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndShareGiveTheStoreLink() {
        LockSetting screen = start(LockSetting.class);
        // Row 12 rates through a market URI and row 11 shares plain text holding the store
        // address.
        tap(screen, R.id.lout_setting12);
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zaldeto.lockscreeniphone", rate.getDataString());

        tap(screen, R.id.lout_setting11);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + STORE));
    }

    @Test
    public void firstBackAsksForARatingAndYesOpensTheMarket() {
        LockSetting screen = start(LockSetting.class);
        back(screen);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // confirm_button belongs to the SweetAlert library's dialog layout.
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("market://details?id=com.zaldeto.lockscreeniphone", shadowOf(screen).getNextStartedActivity().getDataString());
        // check_first1 is read from the file named by LockSetting.prefname with true as default;
        // false marks the prompt as answered.
        assertFalse(app.getSharedPreferences(LockSetting.prefname, Context.MODE_PRIVATE).getBoolean("check_first1", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingWithNoMarketOrBrowserShowsAToast() {
        // With activity checking on, Robolectric fails a start whose intent no activity resolves,
        // as on a device with neither a market app nor a browser.
        shadowOf(app).checkActivities(true);
        LockSetting screen = start(LockSetting.class);
        back(screen);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterLeavesWithoutSavingAndOnceRatedBackLeavesAtOnce() {
        LockSetting screen = start(LockSetting.class);
        back(screen);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Later finishes the screen but leaves check_first1 at its default, so the prompt would
        // come again.
        prompt.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(app.getSharedPreferences(LockSetting.prefname, Context.MODE_PRIVATE).getBoolean("check_first1", true));

        // After savingPreferences1, back finishes a new screen at once and no new dialog appears,
        // so the latest dialog is still the old prompt.
        screen.savingPreferences1();
        screen = start(LockSetting.class);
        back(screen);
        assertTrue(screen.isFinishing());
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void passcodeDialogsWantFourCharactersThenAMatch() {
        LockSetting screen = start(LockSetting.class);
        screen.showEnterPasscodeDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView field = dialog.findViewById(R.id.txtPasscode);
        // Three characters fail the length check with a toast; four close the dialog and open a
        // second one to confirm.
        field.setText("123");
        dialog.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter 4 Digit", ShadowToast.getTextOfLatestToast());
        field.setText("1234");
        dialog.findViewById(R.id.btnNext).performClick();
        assertFalse(dialog.isShowing());

        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView again = confirm.findViewById(R.id.txtPasscode);
        // A mismatch empties the confirm field and saves nothing; the matching entry saves both
        // keys and closes.
        again.setText("4321");
        confirm.findViewById(R.id.btnNext).performClick();
        assertEquals("Passcode Do not Match", ShadowToast.getTextOfLatestToast());
        assertEquals("", again.getText().toString());
        assertEquals("0", pref("Passcode"));
        again.setText("1234");
        confirm.findViewById(R.id.btnNext).performClick();
        assertEquals("Yes", pref("SetPasscode"));
        assertEquals("1234", pref("Passcode"));
        assertFalse(confirm.isShowing());
    }
}
