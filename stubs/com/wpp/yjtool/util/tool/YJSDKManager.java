// Stand-in for the game SDK's manager. Billing answers unpaid, except for orders that a test marked
// paid; ads play at once; the exit dialog is a plain confirm dialog; the rest only logs.
package com.wpp.yjtool.util.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.wpp.yjtool.util.ad.interfac.AdAllCallBackListener;
import com.wpp.yjtool.util.tool.interfac.ExitGameInterface;
import com.wpp.yjtool.util.tool.interfac.PaySuccessInterface;

import java.util.LinkedHashSet;
import java.util.Set;

public class YJSDKManager {
    private static final String TAG = "YJSDKManager";
    private static final YJSDKManager instance = new YJSDKManager();
    /** Orders paid at the billing service and not yet delivered. */
    private final Set<Integer> paidOrders = new LinkedHashSet<Integer>();
    private Activity activity;

    public static YJSDKManager getInstance() {
        return instance;
    }

    /** For tests only: the billing service records this order as paid. */
    public void markPaid(int orderid) {
        paidOrders.add(orderid);
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity);
        this.activity = activity;
    }

    public void pay(int orderid, float price, String name, PaySuccessInterface callBack) {
        Log.i(TAG, "pay " + orderid + " " + price + " " + name);
        if (paidOrders.remove(orderid)) {
            callBack.doPaySuccess(orderid);
        } else {
            callBack.doPayFalse(orderid);
        }
    }

    public void orderQuery(PaySuccessInterface callBack) {
        for (int orderid : paidOrders) {
            callBack.doPaySuccess(orderid);
        }
        paidOrders.clear();
    }

    public void showInertAd(AdAllCallBackListener listener) {
        showAd("interstitial", false, listener);
    }

    public void showBannerAd(AdAllCallBackListener listener) {
        showAd("banner", false, listener);
    }

    public void showVideoAd(AdAllCallBackListener listener) {
        showAd("video", true, listener);
    }

    private void showAd(String kind, boolean video, AdAllCallBackListener listener) {
        Log.i(TAG, "show " + kind + " ad");
        if (activity == null) {
            listener.onAdFailed("SDK not initialised");
            return;
        }
        listener.onAdReady();
        listener.onAdShow();
        if (video) {
            listener.onVideoPlayComplete();
        }
        listener.onAdClose();
    }

    public void exitGame(final ExitGameInterface exitGame) {
        if (activity == null) {
            Log.i(TAG, "exitGame: SDK not initialised");
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGame.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGame.cancel();
                    }
                })
                .show();
    }

    public void moreGame() {
        Log.i(TAG, "moreGame");
    }

    public int getGGType() {
        return SDKApplication.metaData().getInt("gg_type");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onNewIntentInvoked(Intent intent) {
        Log.i(TAG, "onNewIntentInvoked " + intent);
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
