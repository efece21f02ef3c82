/*
 * Shows how a game activity hooks into the SDK. It calls initCenter once it is created, then
 * passes resume, pause, permission results and the back key on to the GMCenter singleton, each
 * after the platform's own handling.
 */
package com.prilevio.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.prilevio.core.GMCenter;

/**
 * A game's Activity as it joins the SDK: initCenter in onCreate, then it forwards its lifecycle,
 * permission results and the back key.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMCenter.getInstance().initCenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GMCenter.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GMCenter.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GMCenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is passed on, and the return value is still super's, so GMCenter does
        // not decide whether the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GMCenter.getInstance().onKeyDown();
        }
        return super.onKeyDown(keyCode, event);
    }
}
