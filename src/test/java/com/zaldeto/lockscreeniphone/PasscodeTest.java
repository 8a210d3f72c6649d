/*
 * Walks the passcode screens reached from the settings: setting a new code with a confirm step,
 * leaving the confirm step, turning the passcode off, and changing it. Each screen is built from
 * the intent its predecessor started, so the tests check which screen opens next as well as what
 * lands in "pref".
 */
package com.zaldeto.lockscreeniphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class PasscodeTest extends AppTestBase {
    @Test
    public void setPasscodeTakesFourDigitsAndSavesThemOnceConfirmed() throws Exception {
        LockSetting settings = start(LockSetting.class);
        tap(settings, R.id.lout_setting3);
        SetPasscode first = (SetPasscode) follow(settings);
        // "123" is refused as too short; adding "45" keeps "1234" and refuses the 5, and next then
        // finishes this screen.
        type(first, "123");
        tap(first, R.id.txt_password_next);
        assertEquals("4 Digit Please", ShadowToast.getTextOfLatestToast());
        type(first, "45");
        assertEquals("4 Digit Only", ShadowToast.getTextOfLatestToast());
        tap(first, R.id.txt_password_next);
        assertTrue(first.isFinishing());

        // follow passes on the started intent, so the confirm screen receives whatever SetPasscode
        // put in it.
        SetCPasscode confirm = (SetCPasscode) follow(first);
        type(confirm, "1235");
        // A mismatch shakes, vibrates and clears but saves nothing; the match saves SetPasscode
        // "Yes" and the code.
        tap(confirm, R.id.txt_password_next);
        assertEquals("", confirm.passcode);
        assertTrue(shaken(confirm));
        assertEquals(500, vibrated());
        assertEquals("0", pref("Passcode"));
        type(confirm, "1234");
        tap(confirm, R.id.txt_password_next);
        assertEquals("Yes", pref("SetPasscode"));
        assertEquals("1234", pref("Passcode"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void confirmClearGoesBackToTheSettings() {
        SetCPasscode confirm = Robolectric.buildActivity(SetCPasscode.class, new Intent().putExtra("Passcode", "1234")).setup().get();
        // Clear here does not just empty the entry: it returns to LockSetting and finishes.
        tap(confirm, R.id.txt_password_clear);
        assertEquals(LockSetting.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void rightPasscodeTurnsItOffAndTheIconFollows() {
        put("SetPasscode", "Yes");
        put("Passcode", "1234");
        LockSetting settings = start(LockSetting.class);
        tap(settings, R.id.lout_setting3);
        // With a passcode on, the row asks for it through startActivityForResult with
        // REQUEST_CODE_INPUT.
        IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LockSetting.REQUEST_CODE_INPUT, asked.requestCode);
        QuestionPasscode question = Robolectric.buildActivity(QuestionPasscode.class, asked.intent).setup().get();
        type(question, "1111");
        tap(question, R.id.txt_password_next);
        assertEquals("", question.passcode);
        assertTrue(shaken(question));
        assertEquals("1234", pref("Passcode"));
        assertFalse(question.isFinishing());

        type(question, "1234");
        tap(question, R.id.txt_password_next);
        assertEquals("No", pref("SetPasscode"));
        // The right code saves "No" and "", the empty value hasPasscode treats as removed.
        assertEquals("", pref("Passcode"));
        assertTrue(question.isFinishing());
        // The pin icon changes only once the result reaches the settings screen, so it is still on
        // here.
        assertTrue(shows(settings.imgpin, R.drawable.btn_on));
        shadowOf(settings).receiveResult(asked.intent, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        assertTrue(shows(settings.imgpin, R.drawable.btn_off));
    }

    @Test
    public void changePasscodeAsksForTheOldOneWhenThereIsOne() throws Exception {
        put("SetPasscode", "Yes");
        put("Passcode", "1234");
        LockSetting settings = start(LockSetting.class);
        tap(settings, R.id.lout_setting4);
        QuestionChagePin question = (QuestionChagePin) follow(settings);
        type(question, "1111");
        tap(question, R.id.txt_password_next);
        // A wrong old code starts nothing.
        assertNull(shadowOf(question).getNextStartedActivity());
        type(question, "1234");
        tap(question, R.id.txt_password_next);
        assertEquals(SetPasscode.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
        assertTrue(question.isFinishing());

        // An empty saved passcode counts as none, so the same row opens SetPasscode directly
        // without asking.
        put("Passcode", "");
        tap(settings, R.id.lout_setting4);
        assertEquals(SetPasscode.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
