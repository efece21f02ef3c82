package com.prilevio.core;

/**
 * 参数
 */
public class GMParams {

    // oppo渠道
    static String oppoAppid = "YOUR_OPPO_APP_ID";
    /**
     * These fields are package-private and not final, so any class in com.prilevio.core may reassign
     * them. The shown init code reads its ids from GamaConfigs.json through
     * GMConfigParser.getChannelId.
     */
    static String oppoAppSecrect ="YOUR_OPPO_APP_SECRET";
    static String oppokey ="YOUR_OPPO_APP_KEY";
    static String oppoPackageId = "com.gamakbbc.astore.nearme.gamecenter";

    // 小米渠道
    static String xiaomiAppid = "YOUR_XIAOMI_APP_ID";
    static String xiaomiAppKey = "YOUR_XIAOMI_APP_KEY";
    static String xiaomiAppSecret = "YOUR_XIAOMI_APP_SECRET";
    static String xiaomiPackageId = "com.gamapplwy.mi";

    // vivo渠道
    static String vivoAppid = "YOUR_VIVO_APP_ID";
    static String vivoAppKey = "YOUR_VIVO_APP_KEY";
    static String vivoCPID = "YOUR_VIVO_CP_ID";
    static String vivoMediaID = "YOUR_VIVO_MEDIA_ID";
    static String vivoPackageId = "com.gamakbbc.vivo";

    //友盟统计
    static String umAppkey = "YOUR_UMENG_APP_KEY";

    //九游ID
    static String jiuyouAppid = "YOUR_JIUYOU_APP_ID";
    static String jiuyouPackageId = "com.gamawxds.uc";



}
