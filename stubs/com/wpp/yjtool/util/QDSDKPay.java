// Stand-in for the game SDK's payment activity-result handler: it only logs.
package com.wpp.yjtool.util;

import android.content.Intent;
import android.util.Log;

public class QDSDKPay {
    private static final QDSDKPay instance = new QDSDKPay();

    public static QDSDKPay getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("QDSDKPay", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
