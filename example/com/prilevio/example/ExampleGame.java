/*
 * Runs the SDK as a game would, inside Robolectric, and echoes its log to standard output. The
 * host creates the application first. A GameActivity is then set up, which triggers initCenter.
 * After that, the static GMAds and GMCenter calls are made in turn, and the lifecycle, the back
 * key and the privacy prompt are driven through the activity.
 */
package com.prilevio.example;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prilevio.core.GMAds;
import com.prilevio.core.GMCenter;
import com.prilevio.core.GMPrivacyActivity;
import com.prilevio.core.RewardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the SDK as a game does, with Robolectric as the Android host, and prints the SDK's log.
 * Run alone: mvn -q test -Dtest=ExampleGame. It is an example, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() {
        // These log items were recorded while the host created the application, before this method
        // ran. Setting the stream afterwards sends every later item straight to output, so nothing
        // prints twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        say("Application created by the host: " + RuntimeEnvironment.getApplication().getClass().getName());

        // setup() drives the activity from create through resume, and GameActivity.onCreate calls
        // initCenter, so GMCenter.channel is already set on the next line.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = game.get();
        say("initCenter done, channel = " + GMCenter.channel);

        say("openBanner");
        GMAds.openBanner();
        say("closeBanner");
        GMAds.closeBanner();

        say("isAvailableVideo = " + GMAds.isAvailableVideo());
        say("openVideo");
        GMAds.openVideo(new RewardCallback() {
            @Override
            public void isGiveReward(boolean isGive) {
                say("reward given: " + isGive);
            }
        });

        say("openInterstitial");
        GMAds.openInterstitial();

        say("to the background and back");
        game.pause().stop();
        game.restart().resume();

        say("back key");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        say("openPrivacy");
        GMCenter.openPrivacy();
        // Robolectric records the Intent from openPrivacy instead of launching it, so the prompt
        // is built by hand from that Intent.
        Activity privacy = Robolectric.buildActivity(GMPrivacyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The content's first child is the layout GMPrivacyActivity builds, and its child at index
        // 1 is the agree button; clicking it calls finish, which isFinishing then reports.
        ViewGroup content = privacy.findViewById(android.R.id.content);
        say("privacy prompt open, agree");
        ((Button) ((LinearLayout) content.getChildAt(0)).getChildAt(1)).performClick();
        say("privacy prompt closed: " + privacy.isFinishing());
    }

    private static void say(String line) {
        System.out.println(">> " + line);
    }
}
