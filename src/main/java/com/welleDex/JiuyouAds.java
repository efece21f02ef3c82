/*
 * Wraps one configured ad placement and drives its SDK load, show and close cycle, recording each
 * step in adStatus and reporting it through the delegate. gamaStartLoad must run before anything
 * else, since it stores the activity and delegate that every load and listener uses. Interstitial
 * and video loads keep the controller handed to onReadyAd, which the matching open method needs;
 * closing either clears that controller and immediately starts a new load. Banners are loaded and
 * shown in one step inside a container supplied by the caller.
 */
package com.welleDex;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

public class JiuyouAds {

    /**
     * The manager reads AD_LoadSuccess to choose ads, AD_Opened to block new opens, and the
     * failed, loading, clicked and closed values to trigger reloads.
     */
    public enum GamaADStatus {

        AD_Loading,
        AD_LoadSuccess,
        AD_LoadFailed,

        AD_Opened,
        AD_OpenFailed,
        AD_Clicked,
        AD_GiveReward,
        AD_Closed
    }

    /**
     * Key of the jyAds group this entry came from.
     */
    String position;

    String agent;
    /**
     * The manager checks it against Banner, Interstitial_normal, Interstitial_video, RewardVideo
     * and Splash.
     */
    String type;
    String appid;
    /**
     * Filled from the config's appKey and passed to the SDK together with appid in every
     * properties object.
     */
    String placecode;
    String appSectect;

    int percentage;
    int priority;
    int openAdFailedTimes;

    boolean isAvailable;
    boolean canRefresh;
    int refreshDuration;


    Activity activity;       // 主线程的上下文
    AdStatusDelegate callback;   // 广告状态变化回调

    /**
     * Null until the first load or banner callback, which reloadFaileAd treats as not needing a
     * reload.
     */
    GamaADStatus adStatus;   // 广告  加载打开  成功或失败

    /**
     * Set by onCompletedAd and consumed by the next video close.
     */
    Boolean isGiveReward;           // 视频广告  跟用户切屏  是否给奖励


    /**
     * Child view added to the container by gamaOpenBanner and removed by gamaCloseBanner.
     */
    private RelativeLayout mBannerView;
    private NGABannerController mBannerController;
    private NGAInsertController mInterstitialController;
    private NGAVideoController mVideoController;


    /**
     * Only RewardVideo and Interstitial_normal start loading here; other types just get their
     * activity and delegate stored.
     */
    public void gamaStartLoad(Activity act, AdStatusDelegate adStatusDelegate){

        this.activity = act;
        this.callback = adStatusDelegate;

        if (this.type.equals("RewardVideo")){
            this.gamaLoadVideoAd();
        }
        if (this.type.equals("Interstitial_normal")){
            this.gamaLoadInterstital();
        }
    }

    /**
     * Adds a fresh child view to the container, then loads; the container becomes visible only in
     * onReadyAd and is set GONE on error or close.
     */
    public void gamaOpenBanner(final ViewGroup bannerContainer){

        Log.v("11111", "九游打开banner广告");
        mBannerView = new RelativeLayout(this.activity);
        WindowManager.LayoutParams bannerParams = new WindowManager.LayoutParams();
        bannerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bannerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bannerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        bannerContainer.addView(mBannerView, bannerParams);

        NGABannerProperties bannerProperties = new NGABannerProperties(this.activity, this.appid, this.placecode, mBannerView);

        bannerProperties.setListener(new NGABannerListener() {
            @Override
            public void onShowAd() {
                Log.v("111111", "banner show");
                // Status is written before notifying because the manager reads adStatus inside the
                // callback.
                JiuyouAds.this.adStatus = GamaADStatus.AD_Opened;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onClickAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Clicked;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onCloseAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Closed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onRequestAd() {

            }

            @Override
            public void onErrorAd(int i, String s) {
                Log.v("111111", "banner 加载失败 error = " + s);
                JiuyouAds.this.adStatus = GamaADStatus.AD_OpenFailed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                bannerContainer.setVisibility(View.GONE);
            }
            @Override
            public <T extends NGAdController> void onReadyAd(T arg0) {
                Log.v("111111", "banner 加载成功");
                // Showing happens here rather than in the caller, since only now is the controller
                // available.
                mBannerController = (NGABannerController) arg0;
                mBannerController.showAd();
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
        NGASDK nga = NGASDKFactory.getNGASDK();
        nga.loadAd(bannerProperties);
    }

    public void gamaCloseBanner(ViewGroup bannerContainer){

        // Both steps tolerate a banner that was never opened or was already closed.
        if (bannerContainer != null) {
            bannerContainer.removeView(mBannerView);
        }
        if (mBannerController != null) {
            mBannerController.closeAd();
            mBannerController = null;
        }
    }

    public void gamaLoadInterstital(){

        Log.v("11111", "九游开始加载插屏广告");
        // Reports AD_Loading before the request, so the open methods stop choosing this entry
        // until onReadyAd.
        this.adStatus = GamaADStatus.AD_Loading;
        this.callback.statusChangeCallback(this);

        NGAInsertProperties insertProperties = new NGAInsertProperties(this.activity, this.appid, this.placecode, null);
        insertProperties.setListener(new NGAInsertListener() {
            @Override
            public void onShowAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Opened;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onClickAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Clicked;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onCloseAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Closed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);

                // Drops the used controller and starts the next load, so status moves from
                // AD_Closed to AD_Loading within this callback.
                JiuyouAds.this.mInterstitialController = null;
                JiuyouAds.this.gamaLoadInterstital();
            }

            @Override
            public void onRequestAd() {

            }

            @Override
            public void onErrorAd(int i, String s) {
                // No retry here; reloadFaileAd restarts it on the next open request.
                JiuyouAds.this.adStatus = GamaADStatus.AD_LoadFailed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                Log.v("11111", "九游插屏广告加载失败 error = " + s);
            }
            @Override
            public <T extends NGAdController> void onReadyAd(T arg0) {
                JiuyouAds.this.mInterstitialController = (NGAInsertController) arg0;
                JiuyouAds.this.adStatus = GamaADStatus.AD_LoadSuccess;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);

                Log.v("11111", "九游插屏广告加载成功 ");
            }
        });
        NGASDK nga = NGASDKFactory.getNGASDK();
        nga.loadAd(insertProperties);
    }

    public void  openInterstitial(){

        Log.v("11111", "九游打开插屏广告");
        // Does nothing if no ad has loaded or the last one was already closed.
        if (this.mInterstitialController != null){
            this.mInterstitialController.showAd();
        }
    }


    public void gamaLoadVideoAd(){

        Log.v("11111", "九游开始加载视频广告");
        this.adStatus = GamaADStatus.AD_Loading;
        this.callback.statusChangeCallback(this);

        NGAVideoProperties mVideoProperties = new NGAVideoProperties(this.activity,this.appid, this.placecode);
        mVideoProperties.setListener(new NGAVideoListener() {
            @Override
            public void onShowAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Opened;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onClickAd() {
                JiuyouAds.this.adStatus = GamaADStatus.AD_Clicked;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
            }

            @Override
            public void onCompletedAd() {
                // Only marks completion; the reward is reported at close.
                JiuyouAds.this.isGiveReward = true;
            }

            @Override
            public void onCloseAd() {

                // 切屏用户是否获得奖励
                if (JiuyouAds.this.isGiveReward) {
                    JiuyouAds.this.isGiveReward = false;
                    JiuyouAds.this.adStatus = GamaADStatus.AD_GiveReward;
                    JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                }

                JiuyouAds.this.adStatus = GamaADStatus.AD_Closed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                // Clears the used controller and preloads the next video.
                JiuyouAds.this.mVideoController = null;
                JiuyouAds.this.gamaLoadVideoAd();       // 自动刷新
            }

            @Override
            public void onRequestAd() {

            }

            @Override
            public void onErrorAd(int i, String s) {
                JiuyouAds.this.adStatus = GamaADStatus.AD_LoadFailed;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                Log.v("11111", "九游视频广告加载失败 error = " + s);
            }
            @Override
            public <T extends NGAdController> void onReadyAd(T arg0) {
                JiuyouAds.this.mVideoController = (NGAVideoController) arg0;
                JiuyouAds.this.adStatus = GamaADStatus.AD_LoadSuccess;
                JiuyouAds.this.callback.statusChangeCallback(JiuyouAds.this);
                Log.v("11111", "九游视频广告加载成功");
            }
        });

        NGASDK nga = NGASDKFactory.getNGASDK();        //获取NGASDK实例
        nga.loadAd(mVideoProperties);

    }

    public void gamaOpenVideo(){

        Log.v("11111", "九游打开视频广告");
        // No-op when no video is loaded.
        if (this.mVideoController != null){
            this.mVideoController.showAd();
        }
    }

}
