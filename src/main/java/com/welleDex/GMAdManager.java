/*
 * Drives a set of configured ad entries through one ad SDK. initAdSDK pins a banner container to
 * the bottom of the activity, initializes the SDK and, on success, loads every non-Splash entry
 * from the config. The static wrappers forward to a lazily created shared instance, whose methods
 * open or close banners and show a random loaded interstitial or rewarded video on the UI thread.
 * The open, close and query methods first check initSuccess, so calls made before the SDK reports
 * success do nothing. Entries report status changes through adStatusChanged, which forwards
 * rewards by reflection and refreshes a clicked banner.
 */
package com.welleDex;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.welleDex.JiuyouAds.GamaADStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GMAdManager{


    /**
     * Shared instance, created on the first getInstance call.
     */
    private static GMAdManager mSingleton = null;

    /**
     * Set only by the SDK init callbacks; adList is filled right after it turns true, which is why
     * the ad methods check it before touching the list.
     */
    private boolean initSuccess = false;                  //广告sdk是否初始化

    /**
     * Bottom-aligned FrameLayout built in initAdSDK that banner entries are opened into; closing
     * banners hides it again.
     */
    public  ViewGroup bannerContainer;                  // 广告容器

    public Activity mActivity;
    /**
     * Entries from GamaConfigs.json in config order, including Splash entries, which stay in the
     * list but are never loaded.
     */
    List<JiuyouAds> adList;                      // 可用的广告列表

    private GMAdManager() {}

    /**
     * Double-checked lazy creation: the class lock is taken only while no instance exists yet.
     */
    public static GMAdManager getInstance() {
        if (mSingleton == null) {
            synchronized (GMAdManager.class) {
                if (mSingleton == null) {
                    mSingleton = new GMAdManager();
                }
            }
        }
        return mSingleton;
    }

    /**
     * 开始初始化广告
     */
    public static void initAdSDK(Activity activity){

        // Reading the channel id also fills GMConfigParser's cached config, which loadAds later
        // reuses.
        String jy_id = GMConfigParser.getChannelId(activity, "jy_id");

        Log.v("11111111", "九游SDK初始化 appid = " + jy_id);
        final GMAdManager gmAdManager = getInstance();
        gmAdManager.mActivity = activity;
        try {
            WindowManager mWindowManager =  activity.getWindowManager();
            DisplayMetrics mDisplayMetri = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetri);

            int screenWidth = mDisplayMetri.widthPixels;
            // Keeps a 320:50 aspect ratio at full screen width, e.g. 1080 px wide gives 1080 / 320
            // * 50 = 168.75, truncated to 168 px.
            int bannerHeight = (int)(screenWidth / 320.0 * 50.0);
            gmAdManager.bannerContainer =  new FrameLayout(activity);
            gmAdManager.bannerContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // A full-screen RelativeLayout is added on top of the existing content so the banner
            // can be pinned to the bottom edge without changing the activity's own layout.
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            // 为外层容器设置布局
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams adLayoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    bannerHeight);
            adLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            adLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            adLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            relativeLayout.addView(gmAdManager.bannerContainer, adLayoutParams2);
            activity.addContentView(relativeLayout, adLayoutParams);
            // Starts hidden; this class never makes it visible, and sl_closeBannerAd hides it
            // again.
            gmAdManager.bannerContainer.setVisibility(View.INVISIBLE);

            NGASDK nga = NGASDKFactory.getNGASDK();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("appId", jy_id);
            map.put("debugMode", false);

            // Initialization is asynchronous: ads load only from the success callback, and failure
            // leaves initSuccess false so later ad calls stay no-ops.
            nga.init(activity, map, new NGASDK.InitCallback() {
                @Override
                public void success() {
                    Log.v("11111111", "九游SDK初始化成功");
                    gmAdManager.initSuccess = true;
                    gmAdManager.loadAds();
                }

                @Override
                public void fail(Throwable throwable) {
                    gmAdManager.initSuccess = false;
                    Log.v("11111111", "九游SDK初始化失败error = " + throwable);
                }
            });

        }catch (Exception e){
            // Any layout or SDK setup error is only logged, leaving the manager uninitialized.
            e.printStackTrace();
        }


    }

    private void loadAds(){
        try {
            // A parse error leaves an empty list, so the size check below and later loops still
            // work.
            this.adList  = GMConfigParser.getConfigAds(mActivity);

        } catch (JSONException e) {
            e.printStackTrace();
            this.adList = new ArrayList<>();
        }

        Log.d("111111", "" + this.adList);
        if (this.adList.size() == 0)return;

        for (int i = 0; i < this.adList.size(); i++) {
            JiuyouAds iterator = this.adList.get(i);
            // Splash entries are skipped; the entries listed after them still load.
            if (iterator.type.equals("Splash")){
                continue;
            }
            // Each entry gets its own delegate that routes its status changes to adStatusChanged.
            iterator.gamaStartLoad(mActivity, new AdStatusDelegate() {
                @Override
                public void statusChangeCallback(JiuyouAds ad) {
                    adStatusChanged(ad);
                }
            });
        }

    }


    //静态方法实例
    public static void openBanner(String str) {
        // The static entry points only forward to the shared instance.
        getInstance().sl_openBanner();
    }



    // 打开banner广告
    public void sl_openBanner(){
        Log.v("11111", "sl_openBanner");
        if (!this.initSuccess) {return;}
        // Any shown banner is closed first; both steps go through runOnUiThread, so the close runs
        // before the new open whether or not the caller is on the UI thread.
        sl_closeBannerAd();
        // 通知主线程刷新
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first Banner entry in list order is opened, whatever its load status.
                for (int i = 0; i < GMAdManager.this.adList.size(); i++) {
                    JiuyouAds iterator = GMAdManager.this.adList.get(i);
                    if (iterator.type.equals("Banner")){
                        Log.v("11111", "qqq sl_openBanner");
                        iterator.gamaOpenBanner(bannerContainer);
                        break;
                    }
                }
            }
        });
    }


    //静态方法实例
    public static void closeBanner(String str) {
        getInstance().sl_closeBannerAd();
    }


    // 关闭banner广告
    public void sl_closeBannerAd(){
        Log.v("11111", "qqq sl_closeBanner");
        if (!this.initSuccess) {return;}

        // 通知主线程刷新
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Unlike opening, closing goes through every Banner entry so none stays attached
                // to the container.
                for (int i = 0; i < GMAdManager.this.adList.size(); i++) {
                    JiuyouAds iterator = GMAdManager.this.adList.get(i);
                    if (iterator.type.equals("Banner")){
                        iterator.gamaCloseBanner(bannerContainer);
                    }
                }
                GMAdManager.this.bannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }



    //静态方法实例 打开插屏广告
    public static void openInterstitial(String str) {
        getInstance().sl_openInterstitial();
    }


    // 打开插屏广告
    public void sl_openInterstitial(){

        Log.v("111111", "gmadManager sl_openInterstitial");
        if (!this.initSuccess){return;}
        // Failed or finished entries start reloading before the choice; an entry whose reload has
        // not reached AD_LoadSuccess is left out of this call's pick.
        this.reloadFaileAd();

        // Refuses while any full-screen ad is already open.
        if (!isMeetOpenConditions())return;

        // Declared final so the UI-thread runnable can read it.
        final List<JiuyouAds> interstitialList = new ArrayList<>();

        for (int i = 0; i < this.adList.size(); i++) {
            JiuyouAds iterator = this.adList.get(i);
            if (iterator.adStatus == GamaADStatus.AD_LoadSuccess){

                if (iterator.type.equals("Interstitial_normal")
                        || iterator.type.equals("Interstitial_video")) {
                    interstitialList.add(iterator);
                }
            }
        }

        if (interstitialList.size() > 0  ){
            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Random pick among loaded interstitials: e.g. i = 5000 with 3 candidates
                    // gives j = 5000 % 3 = 2, the third candidate.
                    int i = (int)(Math.random() * 10832);
                    int j = i % interstitialList.size();
                    JiuyouAds iterator = interstitialList.get(j);

                    Log.v("111111", "SIZE = " + interstitialList.size() + "   i = " + i + "   j = " + j);

                    iterator.openInterstitial();
                }
            });
        }
    }

    //静态方法实例 打开视频广告
    public static void openVideo(String str) {
        getInstance().sl_openVideo();
    }
    // 打开视频广告
    public void sl_openVideo(){
        Log.v("111111", "gmadManager sl_openVideo");
        if (!this.initSuccess){return;}
        this.reloadFaileAd();

        if (!isMeetOpenConditions())return;

        final List<JiuyouAds> videoList = new ArrayList<>();

        for (int i = 0; i < this.adList.size(); i++) {
            JiuyouAds iterator = this.adList.get(i);
            if (iterator.adStatus == GamaADStatus.AD_LoadSuccess){

                if (iterator.type.equals("RewardVideo")) {
                    videoList.add(iterator);
                }
            }
        }

        if (videoList.size() > 0  ){

            this. mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same random pick as for interstitials, over loaded RewardVideo entries only.
                    int i = (int)(Math.random() * 1527);
                    int j = i % videoList.size();
                    JiuyouAds iterator = videoList.get(j);
                    iterator.gamaOpenVideo();
                }
            });
        }
    }

    //静态方法实例 视频广告是否可用
    public static boolean isAvailableVideo(String str) {

        // True when any RewardVideo entry has loaded; unlike sl_openVideo it starts no reloads.
        if (getInstance().sl_isAvailableVideo()){
            return true;
        }else {
            return false;
        }

    }

    //视频广告是否可用
    private boolean sl_isAvailableVideo(){
        if (!this.initSuccess){return false;}

        for (int i = 0; i < this.adList.size(); i++) {
            JiuyouAds iterator = this.adList.get(i);

            if (iterator.type.equals("RewardVideo")
                    && GamaADStatus.AD_LoadSuccess == iterator.adStatus){
                return true;
            }
        }
        return false;
    }


    // 重新加载失败的广告
    private void reloadFaileAd(){
        if (!this.initSuccess){return;}

        for (int i = 0; i < this.adList.size(); i++) {

            JiuyouAds iterator = this.adList.get(i);
            GamaADStatus status = iterator.adStatus;

            // Only entries that failed to load, are loading, or were clicked, closed or failed to
            // open are reloaded; loaded, opened and other states are skipped.
            if (GamaADStatus.AD_LoadFailed != status
                    && GamaADStatus.AD_Loading != status
                    && GamaADStatus.AD_Clicked != status
                    && GamaADStatus.AD_Closed != status
                    && GamaADStatus.AD_OpenFailed != status){
                continue;
            }

            // Banner and Splash entries match neither type check, so they are never reloaded here.
            if (iterator.type.equals("Interstitial_video")
                    || iterator.type.equals("Interstitial_normal")){
                iterator.gamaLoadInterstital();
            }
            if (iterator.type.equals("RewardVideo")){
                iterator.gamaLoadVideoAd();
            }


        }
    }


    // 判断是否满足开屏条件
    public boolean isMeetOpenConditions(){
        if (!this.initSuccess){return false;}

        for (int i = 0; i < this.adList.size(); i++) {
            JiuyouAds iterator = this.adList.get(i);
            // An opened banner does not block; only the three full-screen types do.
            if (GamaADStatus.AD_Opened == iterator.adStatus){
                if ((iterator.type.equals("RewardVideo")
                        || iterator.type.equals("Interstitial_video")
                        || iterator.type.equals("Interstitial_normal")))
                    return false;
            }
        }
        return true;
    }


    // 广告的回调
    private void adStatusChanged(JiuyouAds iterator){
        switch (iterator.adStatus){

            // The reward is delivered by reflectively invoking the static
            // openVideoCallback(String) of the class named below with "1"; a missing class or
            // method, or a failing call, is only logged.
            case AD_GiveReward:
                try {
                    Class cls = Class.forName("com.prilevio.core.GMAds");     //反射
                    Method m = cls.getMethod("openVideoCallback", String.class);       //获取方法
                    m.invoke(null, "1");  // 静态方法  第一个参数默认null
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case AD_Clicked:
                // A clicked banner is refreshed through sl_openBanner, which closes every banner
                // and reopens the first one.
                if (iterator.type.equals("Banner")){
                    // 自动刷新banner广告
                    this.sl_openBanner();
                }
                break;
            default:{}
        }
    }




}
