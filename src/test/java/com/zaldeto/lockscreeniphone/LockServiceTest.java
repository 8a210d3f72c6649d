/*
 * Checks that the lock service opens MainActivity in a new task on a screen-off broadcast only
 * while it exists, and that StartLockScreen starts that service and finishes.
 */
package com.zaldeto.lockscreeniphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LockServiceTest extends AppTestBase {
    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so it must be idled before any started
        // activity shows up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensTheLockScreenOnlyWhileTheServiceRuns() {
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        Intent opened = screenOff();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        // After destroy unregisters the receiver, the same broadcast starts nothing.
        assertNull(screenOff());
    }

    @Test
    public void startLockScreenStartsTheServiceAndCloses() {
        // create alone is enough: the service is started and the screen is finishing before start
        // or resume.
        StartLockScreen screen = Robolectric.buildActivity(StartLockScreen.class).create().get();
        assertEquals(MyService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
