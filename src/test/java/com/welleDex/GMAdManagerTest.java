/*
 * Tests the ad manager's rules on the ads that initCenter loaded when the activity field was
 * built. The ad helper finds an entry by type so a test can force its status, and
 * GMCenterTest.logged counts log messages. One test swaps the parser's static config by reflection
 * and restores the shipped config in finally.
 */
package com.welleDex;

import android.app.Activity;

import com.prilevio.core.GMAds;
import com.prilevio.example.GameActivity;
import com.welleDex.JiuyouAds.GamaADStatus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prilevio.core.GMCenterTest.logged;

/** The ad module's rules, on the ads that initCenter loaded from GamaConfigs.json. */
@RunWith(RobolectricTestRunner.class)
public class GMAdManagerTest {

    /**
     * This runs for every test instance, so each test starts after initCenter has run with the
     * shipped config.
     */
    private final Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    /**
     * Returns the first entry of that type, or fails the test with the type as its message if
     * there is none.
     */
    private static JiuyouAds ad(String type) {
        for (JiuyouAds ad : GMAdManager.getInstance().adList) {
            if (ad.type.equals(type)) return ad;
        }
        throw new AssertionError(type);
    }

    @Test
    public void configGivesIdsAndAds() throws Exception {
        // The parser in this package and the one in com.prilevio.core must read the same id.
        assertEquals("YOUR_JIUYOU_APP_ID", GMConfigParser.getChannelId(activity, "jy_id"));
        assertEquals("YOUR_JIUYOU_APP_ID", com.prilevio.core.GMConfigParser.getChannelId(activity, "jy_id"));
        assertEquals("", com.prilevio.core.GMConfigParser.getChannelId(activity, "xm_id"));

        List<String> types = new ArrayList<>();
        for (JiuyouAds ad : GMConfigParser.getConfigAds(activity)) {
            types.add(ad.position + ":" + ad.type + ":" + ad.placecode);
        }
        assertEquals(3, types.size());
        assertTrue(types.contains("video:RewardVideo:YOUR_JIUYOU_VIDEO_POS_ID"));
    }

    @Test
    public void videoIsAvailableOnlyOnceLoadedElseToast() {
        assertTrue(GMAds.isAvailableVideo());

        // Forcing the status is enough to make the video unavailable; openVideo then shows the
        // toast and does not call the callback.
        ad("RewardVideo").adStatus = GamaADStatus.AD_Loading;
        assertFalse(GMAds.isAvailableVideo());
        List<Boolean> rewards = new ArrayList<>();
        GMAds.openVideo(rewards::add);
        assertTrue(rewards.isEmpty());
        assertEquals("广告正在加载中请稍后再试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPositionIdFailsToLoadAndIsLoadedAgainOnOpen() {
        JiuyouAds broken = ad("Interstitial_normal");
        // With an empty position id, the load reports an error, as NGAProperties.load does when
        // either id is empty.
        broken.placecode = "";
        broken.gamaLoadInterstital();
        assertEquals(GamaADStatus.AD_LoadFailed, broken.adStatus);

        long requests = logged("九游开始加载插屏广告");
        // Opening an interstitial whose load failed must request it again; since the id is still
        // empty, the retry also fails and nothing opens.
        GMAds.openInterstitial();
        assertEquals(requests + 1, logged("九游开始加载插屏广告"));
        assertEquals(GamaADStatus.AD_LoadFailed, broken.adStatus);
        assertEquals(0, logged("九游打开插屏广告"));
    }

    @Test
    public void nothingOpensWhileAnotherAdIsOnScreen() {
        ad("RewardVideo").adStatus = GamaADStatus.AD_Opened;
        assertFalse(GMAdManager.getInstance().isMeetOpenConditions());
        GMAds.openInterstitial();
        assertEquals(0, logged("九游打开插屏广告"));
    }

    @Test
    public void entriesAfterSplashLoadAndABrokenAdListOpensNothing() throws Exception {
        Field config = GMConfigParser.class.getDeclaredField("jsonVaule");
        config.setAccessible(true);
        JSONObject shipped = (JSONObject) config.get(null);
        try {
            JSONObject ads = new JSONObject(shipped.getString("jyAds"));
            // Copies the first video entry with its type set to Splash and adds it as a "splash"
            // list before the shipped lists, so the test checks that the entries after a splash
            // still load.
            JSONObject splash = new JSONObject(ads.getJSONArray("video").getJSONObject(0).toString()).put("type", "Splash");
            JSONObject splashFirst = new JSONObject().put("splash", new JSONArray().put(splash));
            for (String key : new String[]{"banner", "interstitial", "video"}) splashFirst.put(key, ads.get(key));
            config.set(null, new JSONObject(shipped.toString()).put("jyAds", splashFirst));
            GMAdManager.initAdSDK(activity);
            assertEquals(GamaADStatus.AD_LoadSuccess, ad("RewardVideo").adStatus);
            assertEquals(GamaADStatus.AD_LoadSuccess, ad("Interstitial_normal").adStatus);

            // This config has only the app id and no ad lists; init and the open calls must finish
            // without throwing, and no video is available.
            config.set(null, new JSONObject().put("jy_id", "YOUR_JIUYOU_APP_ID"));
            GMAdManager.getInstance().adList = null;   // as before the first init
            GMAdManager.initAdSDK(activity);
            GMAdManager.getInstance().sl_openBanner();
            GMAdManager.getInstance().sl_openInterstitial();
            assertFalse(GMAdManager.isAvailableVideo(""));
        } finally {
            config.set(null, shipped);
        }
    }
}
