/*
 * Application subclass that counts started activities to tell when the whole app has gone to the
 * background, and shows an interstitial through GMAds when it comes back. On creation it registers
 * that lifecycle listener and then starts any channel SDK classes found by name through
 * reflection, recording the channel in GMCenter.channel. Each block that succeeds overwrites the
 * value set by the one before.
 */
package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * application    需要配置给AndroidMainfest中的application标签中定义name属性
 * 程序昂句柄初始化
 */
public class GMApplication extends Application {

    /**
     * Counts activities that have been started and not yet stopped.
     */
    private int activityCount = 0;
    /**
     * Set when the count drops to zero and cleared on the next start; it begins false, so the
     * first launch shows no ad.
     */
    private boolean inBackground = false;
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Example: with one activity, leaving the app runs onActivityStopped, taking the
                // count from 1 to 0 and setting the flag; on return onActivityStarted takes it
                // back to 1, sees the flag and opens an interstitial. Moving between two
                // activities starts the new one before stopping the old, so the count stays above
                // zero and no ad appears.
                if (inBackground) {
                    inBackground = false;
                    openAwakenAd();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {//应用处于后台状态
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Runs after the listener is registered; the ids it passes come from the asset config
        // through GMConfigParser, which caches the parsed file for later callers.
        applicationInit();
    }

    /**
     * 渠道初始化
     */
    private void applicationInit(){
        Log.d("11111","application 初始化渠道");

        try{
            Class<?> c = Class.forName("com.prilevio.oppochannel.GMOppoChannel");
            Method m = c.getMethod("applicationOnCreate", String.class, Application.class);
            m.invoke(null,GMConfigParser.getChannelId(GMApplication.this,"oppo_secret"),GMApplication.this);
            GMCenter.channel = "OPPO";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.prilevio.vivochannel.VivoChannel");
            Method m = c.getMethod("applicationOnCreate", Application.class, String.class);
            m.invoke(null,GMApplication.this,GMConfigParser.getChannelId(GMApplication.this,"vivo_id"));
            GMCenter.channel = "VIVO";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
            Method m = c.getMethod("applicationOnCreate", Application.class,String.class,String.class);
            m.invoke(null,GMApplication.this,GMConfigParser.getChannelId(GMApplication.this,"xm_id"),GMConfigParser.getChannelId(GMApplication.this,"xm_key"));
            GMCenter.channel = "Xiaomi";
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openAwakenAd(){
        GMAds.openInterstitial();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try{
            Class<?> c = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
            Method m = c.getMethod("onTerminate", Application.class);
            m.invoke(null,GMApplication.this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
