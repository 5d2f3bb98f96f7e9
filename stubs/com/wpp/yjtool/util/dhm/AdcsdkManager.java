// Stand-in for the game SDK's redeem-code client and the game server behind it: it refuses every
// code but those that a test issued, and each of those only once.
package com.wpp.yjtool.util.dhm;

import java.util.HashSet;
import java.util.Set;

public class AdcsdkManager {
    private static final AdcsdkManager instance = new AdcsdkManager();
    private final Set<String> issued = new HashSet<String>();

    public static AdcsdkManager getInstane() {
        return instance;
    }

    /** For tests only: the server issues this code. */
    public void issue(String code) {
        issued.add(code);
    }

    public void awardByADC(String code, AdcCallBack callBack) {
        if (code.isEmpty()) {
            callBack.onResult(1, "Redeem code is empty");
        } else if (!issued.remove(code)) {
            callBack.onResult(2, "Redeem code " + code + " is unknown or already used");
        } else {
            callBack.onResult(0, "ok");
        }
    }
}
