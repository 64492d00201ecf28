package com.quameto.common.data;

/**
 * The pass-guarantee screen: asked by its pages to load the user's pass-guarantee state again
 * for the given kemu (after a claim was sent).
 */
public interface BaoGuoStatusCallback {

    void sendBaoguoStatus(int kemuType);
}
