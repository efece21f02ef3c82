/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): what a banner ad reports. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
