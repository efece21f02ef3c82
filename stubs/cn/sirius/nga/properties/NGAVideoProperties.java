/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a rewarded video, which plays to its end and
 * closes. See README.md.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties<NGAVideoListener> implements NGAVideoController {

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        super(activity, appId, positionId);
    }

    @Override
    public void showAd() {
        listener.onShowAd();
        listener.onCompletedAd();
        closeAd();
    }
}
