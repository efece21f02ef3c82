/*
 * Routes ad requests from the game to whichever ad manager classes are packaged in the build,
 * finding each by a fixed class name and calling its static methods through reflection. Each ad
 * method tries the candidates in turn, each inside its own try block, so a missing class or method
 * only prints a stack trace and the next candidate still runs. adInit initializes the managers and
 * records in GMCenter.channel which one answered. openVideo stores the caller's RewardCallback,
 * and when openVideoCallback is later called with the play result it reports the reward to that
 * callback.
 */
package com.prilevio.core;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

public class GMAds {

    private static Activity mActivity;       //上下文
    /**
     * Holds the callback from the most recent openVideo that passed the availability check; it is
     * not cleared after a result, so each later openVideoCallback call reports to the same object
     * until openVideo replaces it.
     */
    private static RewardCallback rewardCallback;

    /**
     * Initializes every ad manager that loads, in the fixed order below; each block that returns
     * without throwing overwrites GMCenter.channel, so the value left behind is that of the last
     * successful block. GMCenter.initCenter calls this after channelInit, so a channel set there
     * is replaced whenever any ad manager here succeeds.
     */
    public static void adInit(Activity act){
        mActivity = act;
        try{
            // Class.forName throws ClassNotFoundException when this manager is not in the build;
            // the catch below handles it and GMCenter.channel keeps its previous value.
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("initAdSDK", Activity.class);
            // A null receiver requires the target to be static; an exception thrown by the target
            // arrives wrapped in InvocationTargetException, and the channel assignment below is
            // then skipped.
            m.invoke(null,act);
            GMCenter.channel = "Jiuyou";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_xm = Class.forName("com.prilevio.xiaomiads.GMAdManager");
            Method m_xm = c_xm.getMethod("initAdSDK", Activity.class, String.class);
            // The id comes from the key xm_id in the asset config; a missing key or unreadable
            // file passes an empty string here, because getChannelId returns "" instead of
            // throwing.
            m_xm.invoke(null,act,GMConfigParser.getChannelId(act,"xm_id"));
            GMCenter.channel = "Xiaomi";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_vivo = Class.forName("com.prilevio.vivoads.GMAdManager");
            // This manager is started through loadAds rather than an init method and takes no id,
            // only the activity.
            Method m_vivo = c_vivo.getMethod("loadAds", Activity.class);
            m_vivo.invoke(null,act);
            GMCenter.channel = "VIVO";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_oppo = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m_oppo = c_oppo.getMethod("initOppoAdSdk", Activity.class,String.class);
            m_oppo.invoke(null,act,GMConfigParser.getChannelId(act,"oppo_id"));
            GMCenter.channel = "OPPO";
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Asks every packaged manager to show its banner; if more than one manager is present, each of
     * them receives the call.
     */
    public static void openBanner(){

        try{
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("openBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.prilevio.vivoads.GMAdManager");
            Method m = c.getMethod("openBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m = c.getMethod("openBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_xm = Class.forName("com.prilevio.xiaomiads.GMAdManager");
            Method m_xm = c_xm.getMethod("openBanner", String.class);
            m_xm.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hides banners by trying the managers in the order below; a manager without a matching
     * closeBanner(String) method fails in getMethod with NoSuchMethodException and is skipped.
     */
    public static void closeBanner(){

        try{
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("closeBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }


        try{
            Class<?> c = Class.forName("com.prilevio.vivoads.GMAdManager");
            Method m = c.getMethod("closeBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m = c.getMethod("closeBanner", String.class);
            m.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows an interstitial from each packaged manager. The last two managers expose the method
     * under the name openInterstitialAd, so getMethod looks up that name for them. GMApplication
     * also calls this when the app returns from the background.
     */
    public static void openInterstitial(){

        try{
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("openInterstitial", String.class);
            m.invoke(null,"interstitial");
        }catch (Exception e){
            e.printStackTrace();
        }


        try{
            Class<?> c_vivo = Class.forName("com.prilevio.vivoads.GMAdManager");
            Method m_vivo = c_vivo.getMethod("openInterstitial", String.class);
            m_vivo.invoke(null,"interstitial");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_oppo = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m_oppo = c_oppo.getMethod("openInterstitialAd", String.class);
            m_oppo.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_xm = Class.forName("com.prilevio.xiaomiads.GMAdManager");
            Method m_xm = c_xm.getMethod("openInterstitialAd", String.class);
            m_xm.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the managers in order and keeps only the last answer that came back; a manager that is
     * absent or throws leaves the previous value. Example: with only the second manager present
     * and returning true, the first lookup fails and isVideo stays false, the second sets it to
     * true, and the last two fail, so true is returned.
     */
    public static boolean isAvailableVideo(){
        boolean isVideo = false;

        try{
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("isAvailableVideo", String.class);
            // The cast unboxes the returned Boolean; a null return throws NullPointerException,
            // which the catch handles, leaving isVideo unchanged.
            isVideo = (boolean) m.invoke(null,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_vivo = Class.forName("com.prilevio.vivoads.GMAdManager");
            Method m_vivo = c_vivo.getMethod("isAvailableVideo", String.class);
            isVideo = (boolean) m_vivo.invoke(null,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_oppo = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m_oppo = c_oppo.getMethod("isAvailableVideo", String.class);
            isVideo = (boolean) m_oppo.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_xm = Class.forName("com.prilevio.xiaomiads.GMAdManager");
            Method m_xm = c_xm.getMethod("isAvailableVideo", String.class);
            isVideo = (boolean) m_xm.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d("111111","是否有可播放视频广告 "+isVideo);
        return isVideo;
    }

    public static void openVideo(RewardCallback callback){
        // When no video is available, a toast is shown through GMCenter and the method returns
        // before the callback is stored, so the passed callback never receives a result.
        if(!isAvailableVideo()){
            // showMessage uses GMCenter.mActivity, so GMCenter.initCenter must have run or this
            // throws NullPointerException.
            GMCenter.getInstance().showMessage("广告正在加载中请稍后再试!");
            return;
        }
        // Stored before any manager is asked to play, so openVideoCallback finds it however soon
        // the result arrives.
        rewardCallback = callback;
        try{
            Class<?> c = Class.forName("com.welleDex.GMAdManager");
            Method m = c.getMethod("openVideo", String.class);
            m.invoke(null,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_vivo = Class.forName("com.prilevio.vivoads.GMAdManager");
            Method m_vivo = c_vivo.getMethod("openVideo", String.class);
            m_vivo.invoke(null,"video");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_oppo = Class.forName("com.prilevio.oppoads.GMAdManager");
            Method m_oppo = c_oppo.getMethod("openVideoAd", String.class);
            m_oppo.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c_xm = Class.forName("com.prilevio.xiaomiads.GMAdManager");
            Method m_xm = c_xm.getMethod("openVideoAd", String.class);
            m_xm.invoke(null,"banner");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //视频播放结果回调
    public static void openVideoCallback(String isGive){
        Log.d("11111","收到视频播放结果回调！isGive = "+isGive);
        if(rewardCallback != null){
            // Only the exact string "1" grants the reward; any other value, including null,
            // reports false. With no stored callback the result is dropped.
            if("1".equals(isGive)){
                rewardCallback.isGiveReward(true);
            }else{
                rewardCallback.isGiveReward(false);
            }
        }
    }

}
