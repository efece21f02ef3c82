/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a loaded banner ad. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGABannerController extends NGAdController {
}
