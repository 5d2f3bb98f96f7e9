/*
 * Static bridge between the game and the payment, ad and redeem-code SDK managers. The catalogue
 * lives in two parallel arrays; GetSkuDetail turns them into msSkuDetail, where each entry's ID is
 * its array index. BeforePAY finds an item by its string and calls PAY. A successful payment, or a
 * missed order found by orderQuery, turns the ID back into the item string through orderQueryAward
 * and sends it to Unity. GetSkuDetail must run before BeforePAY. The ad methods report video
 * events to Unity objects; interstitial and banner events are only logged.
 */
package fenlabex.zsfzpaysdk;

import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.wpp.yjtool.util.ad.interfac.AdAllCallBackListener;
import com.wpp.yjtool.util.dhm.AdcCallBack;
import com.wpp.yjtool.util.dhm.AdcsdkManager;
import com.wpp.yjtool.util.tool.YJSDKManager;
import com.wpp.yjtool.util.tool.interfac.ExitGameInterface;
import com.wpp.yjtool.util.tool.interfac.PaySuccessInterface;

import java.util.ArrayList;

public class PPBpaySDK {
    /**
     * BeforePAY compares this against the chosen item's ID. Its starting value of -1 matches no
     * item ID, since IDs run from 0.
     */
    public static int orderID = -1;
    public static String dhm = "YOUR_REDEEM_CODE";
    EditText et;
    /**
     * Each entry's ID equals its position, because GetSkuDetail adds entries with ID i in index
     * order.
     */
    public static ArrayList<SkuDetail> msSkuDetail = new ArrayList<SkuDetail>();
    public static ArrayList<SkuDetail> msSkuDetail_1 = new ArrayList<SkuDetail>();

    /**
     * Paired with Good_Item by index: Good_Prices[4] = 128 is the price of "coins1000". Both
     * arrays must stay the same length, since GetSkuDetail indexes the prices by Good_Item's
     * positions.
     */
    public static float[] Good_Prices = {30, 30, 30, 30, 128, 328, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 10, 30, 88, 188};
    public static String[] Good_Item = {"JF0", "JF1", "JF2", "JF3", "coins1000", "coins2000", "com.sora.metal.squad.starterpack.pack0", "com.sora.metal.squad.starterpack.pack1", "com.sora.metal.squad.starterpack.pack2", "com.sora.metal.squad.dailysale.pack0", "com.sora.metal.squad.dailysale.pack1", "com.sora.metal.squad.dailysale.pack2", "com.sora.metal.squad.dailysale.pack3", "com.sora.metal.squad.dailysale.pack4", "com.sora.metal.squad.dailysale.pack5", "X1000", "X4800", "X15000", "X34000"};

    public static void ChaPingGG() {

        // The interstitial callbacks only log and send nothing to the game.
        YJSDKManager.getInstance().showInertAd(new AdAllCallBackListener() {
            @Override
            public void onAdShow() {
                System.out.println("这里是展示广告成功的方法");
            }

            @Override
            public void onAdClose() {
                System.out.println("这里是关闭广告的方法");
            }

            @Override
            public void onAdClick() {
                System.out.println("点击广告的方法，一般在这里点击广告的时候发放道具");
            }

            @Override
            public void onAdFailed(String message) {
                System.out.println("这里是加载失败的方法");
            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    public static void HengFuGG() {

        // The banner callbacks only log; its failure, ready and playback events are ignored.
        YJSDKManager.getInstance().showBannerAd(new AdAllCallBackListener() {
            @Override
            public void onAdShow() {
                System.out.println("这里是展示横屏广告成功的方法");
            }

            @Override
            public void onAdClose() {
                System.out.println("这里是关闭横屏广告的方法");
            }

            @Override
            public void onAdClick() {
                System.out.println("点击广告的方法，横屏点击");
            }

            @Override
            public void onAdFailed(String message) {

            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    public static void ShiPinGG() {

        // Each video event reports to its own Unity object: a close sends GGClose to
        // "_AdsManager", and full playback sends GGSuccess to "GSF_InAppController".
        YJSDKManager.getInstance().showVideoAd(new AdAllCallBackListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                System.out.println("视频关闭");
                UnityPlayer.UnitySendMessage("_AdsManager", "GGClose", "yes");
            }

            @Override
            public void onAdClick() {
                System.out.println("点击视频");
            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onVideoPlayComplete() {
                System.out.println("一般在这里播放完毕发放道具");
                UnityPlayer.UnitySendMessage("GSF_InAppController", "GGSuccess", "yes");
            }

            @Override
            public void onAdFailed(String message) {
                System.out.println("视频失败");
            }
        });
    }

    public void CDKEY() {
        AdcsdkManager.getInstane().awardByADC(et.getText().toString(), new AdcCallBack() {
            public void onResult(int resultCode, String msg) {
                // Result code 0 means the code was accepted; any other code is shown together with
                // the SDK's message.
                if (resultCode == 0) {
                    Toast.makeText(MainActivity.mcActivity, "兑换成功发放道具", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.mcActivity, "兑换失败code:" + resultCode + ",msg:" + msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static void DuiHuanMa(String dhmi) {
        // The callback writes into KeyActivity's static text view, which shows it only while a
        // KeyActivity is open.
        AdcsdkManager.getInstane().awardByADC(dhmi, new AdcCallBack() {
            public void onResult(int resultCode, String msg) {
                // On success this shows a fixed reward text and sends debug1 to "Map Manager".
                // Otherwise the SDK's own message is shown.
                if (resultCode == 0) {
                    KeyActivity.checkResult("获得100钻石+1000金币，请刷新界面！");
                    UnityPlayer.UnitySendMessage("Map Manager", "debug1", "Map YES");
                } else {
                    KeyActivity.checkResult(msg);
                    System.out.println("失败");

                }
            }
        });

    }

    // 获取计费点位
    public static void GetSkuDetail() {
        System.out.println("添加商品");
        // Refills the list, so it holds the 19 entries once however often init runs.
        msSkuDetail.clear();
        // Entry i pairs Good_Item[i] with Good_Prices[i]: for example, i = 15 gives "X1000" at 10.
        for (int i = 0; i < Good_Item.length; i++)

        {
            msSkuDetail.add(new SkuDetail(i, Good_Prices[i], Good_Item[i]));
        }

    }

    // 点击事件的响应，在购买时
    public static void BeforePAY(String position) {
        // The entry whose GoodItem matches is passed to PAY. An unknown position does nothing.
        for (SkuDetail sd : msSkuDetail) {
            // Good_Item holds no duplicates, so one call reaches PAY at most once.
            if (sd.GoodItem.equals(position)) {
                System.out.println(orderID);

                // PAY is skipped only when orderID equals this entry's ID.
                if (orderID != sd.ID) {
                    // Item_Name supplies the display name that the SDK's payment screen receives,
                    // for example "农民" for "JF0".
                    PAY(sd.ID, sd.Price, Item_Name(sd.GoodItem));

                } else {
                    System.out.println("请不要重复购买！！！");
                }

            }
        }
    }

    /**
     * Maps an item string to its display name by exact match, returning null for any string it
     * does not know.
     */
    public static String Item_Name(String GoodItem) {
        if (GoodItem.equals("JF0"))
            return "农民";
        if (GoodItem.equals("JF1"))
            return "白领";
        if (GoodItem.equals("JF2"))
            return "警察";
        if (GoodItem.equals("JF3"))
            return "军医";

        if (GoodItem.equals("coins1000"))
            return "2400金币";
        if (GoodItem.equals("coins2000"))
            return "6600金币";

        if (GoodItem.equals("com.sora.metal.squad.starterpack.pack0"))
            return "首充大礼包";
        if (GoodItem.equals("com.sora.metal.squad.starterpack.pack1"))
            return "进阶大礼包";
        if (GoodItem.equals("com.sora.metal.squad.starterpack.pack2"))
            return "冰火组合包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack0"))
            return "发财大礼包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack1"))
            return "土豪大礼包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack2"))
            return "终极大礼包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack3"))
            return "金币加成包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack4"))
            return "医疗补给包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack5"))
            return "时间效率包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack6"))
            return "强力近战包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack7"))
            return "神兵利器包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack8"))
            return "死亡组合包";
        if (GoodItem.equals("com.sora.metal.squad.dailysale.pack9"))
            return "全能力量包";

        if (GoodItem.equals("X1000"))
            return "1000钻石";
        if (GoodItem.equals("X4800"))
            return "4800钻石";
        if (GoodItem.equals("X15000"))
            return "15000钻石";
        if (GoodItem.equals("X34000"))
            return "34000钻石";
        return null;

    }

    /*
     * 跳转到该有的支付页面
     *
     */
    public static void PAY(final int orderid, float price, String iname) {

        // orderid is final so the success callback can map it back to an item string.
        YJSDKManager.getInstance().pay(orderid, price, iname, new PaySuccessInterface() {
            // 回调成功后的调用这里的 doPaySuccess 方法
            @Override
            public void doPaySuccess(int result) {

                System.out.println("支付成功发放道具");
                // For example, ID 16 becomes "X4800", which is sent as PaySuccess to
                // "_AdsManager". Failure and cancel only log.
                UnityPlayer.UnitySendMessage("_AdsManager", "PaySuccess", orderQueryAward(orderid));
            }

            // 回调失败后的调用这里的 doPayFalse 方法
            @Override
            public void doPayFalse(int result) {
                System.out.println("支付失败");
            }

            @Override
            public void doPayCancel(int result) {
                System.out.println("支付取消");
            }
        });
    }

    // 查看计费点 及 其返回值
    public static String orderQueryAward(int orderid) {
        // Inverse of the Good_Item index: case n returns Good_Item[n] for 0 through 18. It must
        // change whenever the arrays change, and any other ID gives null.
        switch (orderid) {
            case 0:

                return "JF0";
            case 1:

                return "JF1";
            case 2:

                return "JF2";
            case 3:

                return "JF3";

            case 4:
                return "coins1000";
            case 5:
                return "coins2000";

            case 6:
                return "com.sora.metal.squad.starterpack.pack0";
            case 7:
                return "com.sora.metal.squad.starterpack.pack1";
            case 8:
                return "com.sora.metal.squad.starterpack.pack2";
            case 9:
                return "com.sora.metal.squad.dailysale.pack0";
            case 10:
                return "com.sora.metal.squad.dailysale.pack1";
            case 11:
                return "com.sora.metal.squad.dailysale.pack2";
            case 12:
                return "com.sora.metal.squad.dailysale.pack3";
            case 13:
                return "com.sora.metal.squad.dailysale.pack4";
            case 14:
                return "com.sora.metal.squad.dailysale.pack5";
            case 15:
                return "X1000";
            case 16:
                return "X4800";
            case 17:
                return "X15000";
            case 18:
                return "X34000";

            default:
                break;
        }

        return null;
    }

    /*
     * 检查当前支付的订单
     */
    public static void orderQuery() {
        System.out.println("进入漏单检查");
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread. The query starts 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Orders recovered here reach Unity as CheckPaySuccess rather than PaySuccess, so
                // the game can tell them apart from live purchases. Failures and cancels are
                // ignored.
                YJSDKManager.getInstance().orderQuery(new PaySuccessInterface() {
                    @Override
                    public void doPaySuccess(int id) {
                        // 将id转换成skuDetail中的goodItem的名称
                        UnityPlayer.UnitySendMessage("_AdsManager", "CheckPaySuccess", orderQueryAward(id));
                    }

                    @Override
                    public void doPayFalse(int id) {

                    }

                    @Override
                    public void doPayCancel(int id) {

                    }
                });
            }

        }, 1000);


    }

    public static void Exit() {
        // Both outcomes of the SDK's exit prompt are only logged here.
        YJSDKManager.getInstance().exitGame(new ExitGameInterface() {
            @Override
            public void exit() {
                System.out.println("exit====");
            }

            @Override
            public void cancel() {
                System.out.println("cancel====");
            }
        });
    }
}
