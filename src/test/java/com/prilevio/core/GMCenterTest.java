/*
 * Checks, through a GameActivity driven by Robolectric, what the SDK must do once a game joins it.
 * Most expectations are read from the log through logged, and Robolectric clears ShadowLog between
 * tests, so counts start at zero in each test. Each test chooses how far to run its own
 * controller's lifecycle. Permission checks wait on real time because the request comes after
 * initCenter returns.
 */
package com.prilevio.core;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilevio.example.GameActivity;
import com.welleDex.GMAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's jobs, as a game joins it through GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GMCenterTest {

    private static final String INTERSTITIAL_OPENED = "九游打开插屏广告";

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity that has not
     * yet been created.
     */
    private final ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);

    /** How often the SDK logged this message in the current test. */
    public static long logged(String message) {
        // Counts exact whole-message matches, so a trailing space in the expected text matters. It
        // is public so GMAdManagerTest can reuse it.
        return ShadowLog.getLogs().stream().filter(l -> message.equals(l.msg)).count();
    }

    private static ShadowActivity.PermissionsRequest permissionRequestAfterTimer(Activity activity) throws InterruptedException {
        // Polls every 200 ms for up to 20 s and returns null if no request was made by then.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(activity).getLastRequestedPermission() == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void hostStartsGMApplicationWhichProbesChannels() {
        // Robolectric builds the application class named in the manifest, and its startup must log
        // the channel probe exactly once.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GMApplication);
        assertEquals(1, logged("application 初始化渠道"));
    }

    @Test
    public void returnFromBackgroundOpensInterstitialButFirstLaunchDoesNot() {
        game.setup();
        // Creating and resuming the activity the first time must not show an interstitial; only
        // the later stop-and-restart cycle must, and only once.
        assertEquals(0, logged(INTERSTITIAL_OPENED));

        game.pause().stop().restart().start().resume();
        assertEquals(1, logged(INTERSTITIAL_OPENED));
    }

    @Test
    public void backgroundNeedsEveryActivityStopped() {
        game.setup();
        // The first activity stays resumed while the second one cycles, so the app never fully
        // leaves the foreground and no interstitial may appear.
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class).setup();
        second.pause().stop().restart().start().resume();
        assertEquals(0, logged(INTERSTITIAL_OPENED));
    }

    @Test
    public void initCenterInitsAdsUnderBannerContainerAndRequestsPermissionsLater() throws Exception {
        Activity activity = game.setup().get();

        assertEquals("Jiuyou", GMCenter.channel);
        assertEquals(1, logged("九游SDK初始化成功"));
        ViewGroup container = GMAdManager.getInstance().bannerContainer;
        // The banner container stays hidden until a banner opens and is pinned to the bottom of
        // its RelativeLayout parent.
        assertEquals(View.INVISIBLE, container.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        ShadowActivity.PermissionsRequest request = permissionRequestAfterTimer(activity);
        assertEquals(3201, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
    }

    @Test
    public void noPermissionRequestWhenPhoneAndStorageGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity activity = game.setup().get();
        // Sleeps rather than polls, because the expected outcome is that no request is made at all
        // within this window.
        Thread.sleep(16000);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void showMessageToasts() {
        game.setup();
        GMCenter.getInstance().showMessage("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPromptOpensAndAgreeClosesIt() {
        Activity activity = game.setup().get();
        GMCenter.openPrivacy();

        // Robolectric records started Intents instead of launching them, so the prompt is built
        // from the captured Intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GMPrivacyActivity.class.getName(), started.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(GMPrivacyActivity.class, started).setup().get();
        ViewGroup content = privacy.findViewById(android.R.id.content);
        ((LinearLayout) content.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void gameForwardsLifecycleKeysAndPermissionResults() {
        // This test has no assertions; it passes if forwarding the lifecycle, the back key and a
        // denied result (-1) throws nothing.
        GameActivity activity = game.setup().get();
        game.pause().resume();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onRequestPermissionsResult(3201, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
    }

    @Test
    public void statisticsCallsGoOnWithoutTheModule() {
        GMTj.tjInit(game.setup().get());
        GMTj.tjOnResume();
        GMTj.tjOnPause();
        GMTj.tjEvent("level");
        GMTj.tjEvent("level", "1");
    }

    @Test
    public void bannerOpensClickRefreshesAndCloses() {
        game.setup();
        ViewGroup container = GMAdManager.getInstance().bannerContainer;

        GMAds.openBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // The banner view is a group whose first child takes the click. A click must swap in a new
        // banner, leaving one child and the container still visible.
        View banner = container.getChildAt(0);

        ((ViewGroup) banner).getChildAt(0).performClick();
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());

        GMAds.closeBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsAndLoadsAgain() {
        game.setup();
        long loaded = logged("九游插屏广告加载成功 ");
        GMAds.openInterstitial();
        assertEquals(1, logged(INTERSTITIAL_OPENED));
        // Showing the interstitial must start loading the next one, so the load-success message
        // appears one more time; the trailing space is part of that message.
        assertEquals(loaded + 1, logged("九游插屏广告加载成功 "));
    }

    @Test
    public void videoRewardReachesTheGame() {
        game.setup();
        List<Boolean> rewards = new ArrayList<>();
        GMAds.openVideo(rewards::add);
        // The reward reaches the callback as true before openVideo returns, and the video is still
        // available afterwards.
        assertEquals(Arrays.asList(true), rewards);
        assertTrue(GMAds.isAvailableVideo());
    }

    @Test
    public void onlyResultOneGivesTheReward() {
        game.setup();
        List<Boolean> rewards = new ArrayList<>();
        GMAds.openVideo(rewards::add);
        // The callback given to openVideo is kept, so a later result of "0" reaches it as false.
        GMAds.openVideoCallback("0");
        assertEquals(Arrays.asList(true, false), rewards);
    }
}
