/*
 * Starts MyService and finishes at once, so it shows no screen of its own. Before its window
 * attaches, the window type is set to the keyguard dialog type.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class StartLockScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(StartLockScreen.this,MyService.class);
        startService(intent);
        finish();
    }
    @Override
    public void onAttachedToWindow() {
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onAttachedToWindow();
    }
}
