/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): what a video ad reports. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
