/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a loaded insert ad. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
}
