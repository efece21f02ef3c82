/*
 * Central singleton that keeps the host Activity in a static field and hands it to the channel, ad
 * and stats setup calls. initCenter has to run first, because showMessage, onKeyDown, openPrivacy
 * and the delayed permission check all read mActivity. Channel code is found by reflection, so a
 * channel's init and exit calls run only when its class is on the classpath. The host forwards
 * lifecycle, key and permission-result callbacks to the matching methods here.
 */
package com.prilevio.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * sdk核心类，单例模式，管理其他接入的各方Sdk
 */
public class GMCenter {
    private static GMCenter mSingleton;
    /**
     * Stays "Gama" unless a reflective channel init below succeeds.
     */
    public static String channel = "Gama";           //用来记录当前渠道
    public static Activity mActivity;       //上下文

    private GMCenter() {
    }

    /**
     * 获取sdk单例
     *
     * @return
     */
    public static GMCenter getInstance() {

        // The lock is taken only while the instance is still missing; the second check inside
        // stops two threads that both saw null from each creating one.
        if (mSingleton == null) {
            synchronized (GMCenter.class) {
                if (mSingleton == null) {
                    mSingleton = new GMCenter();
                }
            }
        }
        return mSingleton;
    }

    /**
     * 初始化sdk
     *
     * @param act 管理的上下文
     */
    public void initCenter(Activity act){
        mActivity = act;
        channelInit();              //渠道初始化
        GMAds.adInit(act);             //广告初始化
        GMTj.tjInit(act);              //统计初始化
        requestUserPermission();    //询问权限
    }

    /**
     * 初始化渠道sdk
     */
    public static void channelInit(){
        try{
            // Each channel is tried in its own try block, so a missing class
            // (ClassNotFoundException) only logs and leaves channel unchanged; invoke with a null
            // target calls a static method.
            Class<?> c = Class.forName("com.prilevio.oppochannel.GMOppoChannel");
            Method m = c.getMethod("initChannel", Activity.class);
            m.invoke(null,mActivity);
            channel = "OPPO";
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
            Method m = c.getMethod("initChannel", Activity.class);
            m.invoke(null,mActivity);
            // If both channel classes load, this later assignment wins and channel ends as
            // "Xiaomi"; with only the OPPO class present it stays "OPPO".
            channel = "Xiaomi";
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 弹toast消息提示窗
     * @param str 消息内容
     */
    public void showMessage(final String str){

        // Posts to the UI thread because a Toast must be shown there, so this method can be called
        // from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity,str,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Request code matched in onRequestPermissionsResult to recognise this class's own request.
     */
    private final static int MY_PERMISSIONS_REQUEST_REQUEST_PERMISSIONS = 3201;
    //申请权限
    private void requestUserPermission(){

        /**
         * 定时检查权限申请情况，如果没有权限则申请权限
         */
        final Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            public void run() {
                timer.cancel();   // one-shot: the Timer's thread ends after this run
                // Runtime permission checks only exist from API 23; below that nothing is
                // requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    boolean havePrivacy = (ActivityCompat.checkSelfPermission(mActivity,"android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
                    boolean haveStorage = (ActivityCompat.checkSelfPermission(mActivity,"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);



                    // The whole list is requested when either phone-state or storage access is
                    // missing; if both are granted, nothing is asked.
                    if (!havePrivacy || !haveStorage) {//有一个没权限就弹窗申请
                        String[] permissions = new String[]{
                                "android.permission.INTERNET",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.ACCESS_WIFI_STATE",
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.CHANGE_WIFI_STATE",
                                "android.permission.REQUEST_INSTALL_PACKAGES",
                                "android.permission.WRITE_SETTINGS",
                                "android.permission.GET_TASKS",
                                "android.permission.ACCESS_BACKGROUND_LOCATION",
                                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
                                "android.permission.SYSTEM_ALERT_WINDOW",
                                "android.permission.CHANGE_NETWORK_STATE",
                                "android.permission.GET_ACCOUNTS",
                                "android.permission.ACCESS_NETWORK_STATE",

                        };
                        // Android delivers the result to the Activity's own callback with code
                        // 3201, so the host has to forward it to onRequestPermissionsResult here.
                        ActivityCompat.requestPermissions(mActivity, permissions, MY_PERMISSIONS_REQUEST_REQUEST_PERMISSIONS);

                    }
                }
            }
        };
        // The task runs once, after 15000 ms, on the Timer's background thread rather than the UI
        // thread.
        timer.schedule(task,15000);   //延迟15秒执行申请检查
    }
    //申请权限回调 申请权限
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        // Any other request code falls through untouched.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_REQUEST_PERMISSIONS:
                boolean done = true;

                // Stops at the first denied entry; an empty grantResults array, as when the
                // request is cancelled, leaves done true.
                for(int i:grantResults){
                    if(i != PackageManager.PERMISSION_GRANTED){
                        done = false;
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Meant to be called from the host Activity's onResume and onPause, and passes them on to
     * GMTj.
     */
    public void onResume(){
        GMTj.tjOnResume();
    }
    public void onPause(){
        GMTj.tjOnPause();
    }

    /**
     * Takes no key code; it tries the OPPO exit hook and then the Vivo exit hook, each on its own,
     * so a missing class only logs.
     */
    public void onKeyDown(){
        try{
            Class<?> c = Class.forName("com.prilevio.oppochannel.GMOppoChannel");
            Method m = c.getMethod("oppoExit", String.class);
            m.invoke(null,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Class<?> c = Class.forName("com.prilevio.vivochannel.VivoChannel");
            Method m = c.getMethod("vivoExit", Activity.class);
            m.invoke(null,mActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //打开隐私政策弹窗 提示用户同意
    public static void openPrivacy(){

        // getInstance creates the singleton if needed, but mActivity stays null until initCenter
        // has run.
        final Activity activity = GMCenter.getInstance().mActivity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity,GMPrivacyActivity.class);
                activity.startActivity(intent);
            }
        });
    }

}
