/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga), an ad service that is not rebuilt here: only the
 * members that com.welleDex calls. It serves no real ads; see README.md.
 */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /**
     * Succeeds when the config carries a non-empty "appId", fails otherwise.
     */
    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        if (appId instanceof String && !((String) appId).isEmpty()) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is missing"));
        }
    }

    public void loadAd(NGAProperties<?> properties) {
        properties.load();
    }
}
