/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a loaded video ad. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
}
