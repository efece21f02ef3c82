/*
 * Reads a JSON file from the app's assets into a JSONObject, and caches one such file for string
 * lookups by key. Read or parse failures are logged and give null, and a failed lookup gives an
 * empty string.
 */
package com.prilevio.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数解析器
 */
public class GMConfigParser {

    //读取渠道配置信息
    public static JSONObject getLocalConfigs(Context context, String fileName) {
        StringBuilder jsonBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assets = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String line = "";
            while ((line = bf.readLine()) != null) {
                // Lines are joined without newlines, which JSON parsing tolerates between tokens.
                jsonBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset lands here, leaving the builder empty; new JSONObject("") then
            // throws and the method returns null.
            e.printStackTrace();
        } finally {
            try {
                if (bf != null) bf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(jsonBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonResult;
    }

     /**
      * Filled once from GamaConfigs.json; if loading gave null it stays null and the load is
      * retried on the next call.
      */
     static JSONObject jsonValue;
    //获取广告 渠道相关参数
    public static String getChannelId(Context context,String adType){
        if(jsonValue == null){
            jsonValue = getLocalConfigs(context,"GamaConfigs.json");
        }
        String id = "";
        try{
            // A missing key throws JSONException and a null cache throws NullPointerException;
            // both are caught, so the caller gets "".
            id = jsonValue.getString(adType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

}
