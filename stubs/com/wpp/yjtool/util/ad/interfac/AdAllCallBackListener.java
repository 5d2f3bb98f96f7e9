// Stand-in for the game SDK's ad callback.
package com.wpp.yjtool.util.ad.interfac;

public interface AdAllCallBackListener {
    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String message);

    void onAdReady();

    void onVideoPlayComplete();
}
