/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): an interstitial, shown and then closed by the
 * user at once. See README.md.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties<NGAInsertListener> implements NGAInsertController {

    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId);
    }

    @Override
    public void showAd() {
        listener.onShowAd();
        closeAd();
    }
}
