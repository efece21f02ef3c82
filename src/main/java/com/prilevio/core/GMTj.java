/*
 * Forwards statistics calls to the class com.prilevio.gmtj.GMTj when it is packaged, locating its
 * static methods by name and parameter types through reflection. tjInit must run first: it saves
 * the activity that every later call passes along, and it reports the config id and the current
 * GMCenter.channel.
 */
package com.prilevio.core;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * 用户统计
 */
public class GMTj {

    /**
     * Null until tjInit runs; calls made earlier pass null as the activity.
     */
    private static Activity mActivity;       //上下文

    /**
     * 初始化
     * @param act 上下文
     */
    public static void tjInit(Activity act){
        mActivity = act;
        try{
            Class<?> c = Class.forName("com.prilevio.gmtj.GMTj");
            Method m = c.getMethod("initTjSDK", Activity.class,String.class, String.class);
            // GMCenter.channel is read at call time, so when this runs from initCenter it holds
            // the value left by channelInit and GMAds.adInit.
            m.invoke(null,act,GMConfigParser.getChannelId(act,"umeng_id"),GMCenter.channel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 恢复统计
     */
    public static void tjOnResume(){
        // Every call looks up com.prilevio.gmtj.GMTj again. When that class is not packaged,
        // statistics calls print an exception and do nothing.
        try{
            Class<?> c = Class.forName("com.prilevio.gmtj.GMTj");
            Method m = c.getMethod("onResume", Activity.class,String.class);
            m.invoke(null,mActivity,"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 暂停统计
     */
    public static void tjOnPause(){
        try{
            Class<?> c = Class.forName("com.prilevio.gmtj.GMTj");
            Method m = c.getMethod("onPause", Activity.class, String.class);
            m.invoke(null,mActivity,"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 事件统计（无统计参数）
     * @param eventId 事件id
     */
    public static void tjEvent(String eventId){
        try{
            Class<?> c = Class.forName("com.prilevio.gmtj.GMTj");
            // The two tjEvent overloads differ only in parameter count, and getMethod picks the
            // target by its exact parameter types.
            Method m = c.getMethod("tjEvent", Activity.class,String.class);
            m.invoke(null,mActivity,eventId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 事件统计（带统计参数）
     * @param eventId 事件id
     * @param label 统计参数
     */
    public static void tjEvent(String eventId,String label){
        try{
            Class<?> c = Class.forName("com.prilevio.gmtj.GMTj");
            Method m = c.getMethod("tjEvent", Activity.class,String.class, String.class);
            m.invoke(null,mActivity,eventId,label);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
