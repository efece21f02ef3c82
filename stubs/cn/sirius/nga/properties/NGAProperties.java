/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): one ad request, which is also the loaded ad that
 * its listener gets. See README.md.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.text.TextUtils;

public abstract class NGAProperties<L extends NGAdListener> implements NGAdController {

    private static final int ERROR_NO_ID = 1;

    final Activity activity;
    final String appId;
    final String positionId;
    L listener;

    NGAProperties(Activity activity, String appId, String positionId) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Called by NGASDK.loadAd: the ad is ready when the request names an app and a position.
     */
    public void load() {
        listener.onRequestAd();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(positionId)) {
            listener.onErrorAd(ERROR_NO_ID, "appId and positionId are required");
        } else {
            listener.onReadyAd(this);
        }
    }

    @Override
    public void closeAd() {
        listener.onCloseAd();
    }
}
