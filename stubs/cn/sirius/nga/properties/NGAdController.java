/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a loaded ad. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAdController {

    void showAd();

    void closeAd();
}
