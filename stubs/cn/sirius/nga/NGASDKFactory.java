/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): hands out the one NGASDK. See README.md.
 */
package cn.sirius.nga;

public class NGASDKFactory {

    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
