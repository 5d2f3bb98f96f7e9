// Stand-in for the game SDK's redeem-code callback.
package com.wpp.yjtool.util.dhm;

public interface AdcCallBack {
    /** resultCode 0 is success; any other code is a refusal explained by msg. */
    void onResult(int resultCode, String msg);
}
