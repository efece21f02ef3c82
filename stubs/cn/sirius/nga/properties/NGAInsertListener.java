/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): what a insert ad reports. See README.md.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
