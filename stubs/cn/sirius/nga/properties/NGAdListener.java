/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): what an ad reports. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onRequestAd();

    void onErrorAd(int code, String message);

    <T extends NGAdController> void onReadyAd(T controller);
}
