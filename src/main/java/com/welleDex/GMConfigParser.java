/*
 * Reads the GamaConfigs.json asset into a static cache and derives from it both the channel id
 * that initAdSDK needs and the list of JiuyouAds entries that GMAdManager loads. Whichever of
 * getChannelId or getConfigAds runs first fills the cache; while reading or parsing fails it stays
 * null and the next call tries again.
 */
package com.welleDex;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMConfigParser {


    /**
     * Parsed GamaConfigs.json shared by getChannelId and getConfigAds; null until a read and parse
     * succeed.
     */
    private static JSONObject jsonVaule = null;


    /**
     * Lines are concatenated without line breaks before parsing; read and parse errors are logged,
     * and a failed parse returns null instead of throwing.
     */
    public static JSONObject getLocalConfigs(Context context, String file) {

        StringBuilder str = new StringBuilder();
        BufferedReader bfr = null;
        try {
            AssetManager assetManager = context.getAssets();
            bfr = new BufferedReader(new InputStreamReader(assetManager.open(file)));
            String temp = "";
            while ((temp = bfr.readLine()) != null) {
                str.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bfr != null) bfr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static List<JiuyouAds> getConfigAds(Context context) throws JSONException {
        if (jsonVaule == null) {
            jsonVaule =  GMConfigParser.getLocalConfigs(context, "GamaConfigs.json");
        }
        if (jsonVaule == null) throw new JSONException("GamaConfigs.json is missing or not valid JSON");

        // jyAds may hold a nested object or a string of JSON; each of its keys becomes the
        // position of the entries under it.
        JSONObject ads = new JSONObject(jsonVaule.getString("jyAds"));

        List<String> keys = new ArrayList<>();
        Iterator<String> tt = ads.keys();
        while (tt.hasNext()) {
            String key = tt.next();

            keys.add(key);
        }


        List<JiuyouAds> sumModels = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            String positon = keys.get(i);
            // Each key maps to an array, so one position can yield several entries.
            JSONArray jar = ads.getJSONArray(positon);
            for (int j = 0; j < jar.length(); j++) {
                // Any missing or mistyped field throws JSONException and discards the whole list,
                // not just this entry.
                JSONObject joo = jar.getJSONObject(j);
                JiuyouAds ad = new JiuyouAds();
                ad.position = positon;
                ad.agent = joo.getString("agent");
                // Per-entry runtime state starts cleared.
                ad.isGiveReward = false;
                ad.openAdFailedTimes = 0;


                ad.type = joo.getString("type");
                ad.appid = joo.getString("appID");
                ad.placecode  = joo.getString("appKey");
                ad.appSectect =joo.getString("appSecrect");
                ad.priority = joo.getInt("priority");
                ad.isAvailable = joo.getBoolean("isAvailable");
                ad.percentage = joo.getInt("percentage");
                ad.refreshDuration = joo.getInt("refreshDuration");
                ad.canRefresh = joo.getBoolean("canRefresh");
                sumModels.add(ad);

            }
        }

        return sumModels;
    }



    public static String getChannelId(Context context, String channel) {
        if (jsonVaule == null) {
            jsonVaule =  GMConfigParser.getLocalConfigs(context, "GamaConfigs.json");
        }
        String appId = "";
        try {
            // A missing key, or a config that failed to load, lands in the catch and the empty
            // string is returned.
            appId = jsonVaule.getString(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appId;
    }


}
