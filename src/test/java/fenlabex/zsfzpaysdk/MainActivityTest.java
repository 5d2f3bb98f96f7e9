/*
 * Drives MainActivity and its screens under Robolectric and checks the traces left by the SDK
 * classes it calls: log lines under the tags YJSDKManager, Unity, QDSDKPay and IntouchControl,
 * shadow dialogs, toasts, started intents, and the text printed to System.out, which setUp
 * captures. Tests call MainActivity's public methods the way the game would, and they idle the
 * main looper so that posted work runs before they assert. YJSDKManager's paid orders are never
 * cleared here, so each test that marks an order paid must also use it up.
 */
package fenlabex.zsfzpaysdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerNativeActivity;
import com.wpp.yjtool.util.dhm.AdcsdkManager;
import com.wpp.yjtool.util.tool.YJSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AudioManager audio;

    @Before
    public void setUp() {
        stdout = System.out;
        // System.out is swapped for this buffer so tests can check what the app prints, and
        // tearDown restores the real stream.
        System.setOut(new PrintStream(printed, true, UTF_8));
        // The SKU list and the SDK outlive a test: each test starts before init.
        PPBpaySDK.msSkuDetail.clear();
        // init(null) drops the activity the SDK holds, so ads fail and exitGame shows nothing
        // until init is called again; it leaves paidOrders as they are.
        YJSDKManager.getInstance().init(null);
        // setup() takes the activity through create, start and resume, so it is on screen when
        // each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        audio = activity.getSystemService(AudioManager.class);
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private boolean printed(String line) {
        // Because the separator is appended, the text must end a printed line, and a longer line
        // that only starts with it doesn't match.
        return printed.toString(UTF_8).contains(line + System.lineSeparator());
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> payRequests() {
        // Keeps only the SDK's "pay orderid price name" lines, so init and ad logs don't disturb
        // the comparison.
        return logs("YJSDKManager").stream().filter(msg -> msg.startsWith("pay ")).collect(Collectors.toList());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void setVolume(int volume) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Test
    public void appStartShowsTheButtonsAndReadsTheMusicVolume() {
        for (int id : new int[] {R.id.zhifubutton, R.id.tuichubth, R.id.chushihuabth, R.id.duihuanbutton4, R.id.chapinGG1, R.id.SHEZIbth}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // These statics hold what the activity read at start, and the volume tests below count on
        // a range of 0 to 15.
        assertEquals(15, MyApplication.maxVolumn);
        assertEquals(0, MyApplication.currentVolumn);
    }

    @Test
    public void settingsDialogStepsTheVolumeWithinItsRangeAndCloses() {
        tap(R.id.SHEZIbth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingDialog && dialog.isShowing());
        // The dialog is expected not to be cancelable, so only closeSeZhi dismisses it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Each pair of clicks checks one bound: at 15, ZengjiaVolume leaves 15 and JianshaoVolume
        // gives 14; at 0, JianshaoVolume leaves 0 and ZengjiaVolume gives 1.
        setVolume(15);
        dialog.findViewById(R.id.ZengjiaVolume).performClick();
        assertEquals(15, volume());
        dialog.findViewById(R.id.JianshaoVolume).performClick();
        assertEquals(14, volume());
        setVolume(0);
        dialog.findViewById(R.id.JianshaoVolume).performClick();
        assertEquals(0, volume());
        dialog.findViewById(R.id.ZengjiaVolume).performClick();
        assertEquals(1, volume());
        dialog.findViewById(R.id.closeSeZhi).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsScreenStepsTheVolumeAndReturnsToMainActivity() {
        // Robolectric only records a started activity, so the test builds SettingActivity itself
        // from the captured intent.
        activity.intentToSettingActivity();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.ZengjiaVolume).performClick();
        // The volume starts at 0 here, so one step up gives 1, and two steps down stop at 0
        // instead of going negative.
        assertEquals(1, volume());
        settings.findViewById(R.id.JianshaoVolume).performClick();
        settings.findViewById(R.id.JianshaoVolume).performClick();
        assertEquals(0, volume());
        setVolume(15);
        settings.findViewById(R.id.ZengjiaVolume).performClick();
        assertEquals(15, volume());
        settings.findViewById(R.id.closeSeZhi).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unitySetsAndReadsTheVolumeButNotAboveTheMaximum() {
        // The String overload sets the music volume, and the no-argument overload reads it back.
        activity.setVolumn("7");
        assertEquals(7, volume());
        assertEquals(7, activity.setVolumn());
        // 16 is one above the maximum of 15, so the volume is expected to stay at 7 rather than be
        // set or clamped.
        activity.setVolumn("16");
        assertEquals(7, volume());
    }

    @Test
    public void repeatPurchaseToastAndUnityLog() {
        activity.Toast();
        assertEquals("请不要重复购买！！！", ShadowToast.getTextOfLatestToast());
        // testtest is expected only to log its argument under IntouchControl.
        activity.testtest("from unity");
        assertEquals(Arrays.asList("from unity"), logs("IntouchControl"));
    }

    @Test
    public void initTwiceHoldsTheActivityAndEachSkuOnce() {
        // A second tap on chushihuabth must not add the SKUs again, so the list is expected to
        // hold the same 19 entries as after a single init.
        tap(R.id.chushihuabth);
        tap(R.id.chushihuabth);
        assertEquals(19, PPBpaySDK.msSkuDetail.size());
        // exitGame shows a dialog only while the SDK holds an activity, so the dialog proves the
        // second init left one in place.
        activity.initExit();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payAfterInitTwiceAsksOnceAndIsAnsweredUnpaid() {
        tap(R.id.chushihuabth);
        tap(R.id.chushihuabth);
        tap(R.id.zhifubutton);
        // Nothing marked order 0 paid, so pay answers doPayFalse for the single request at 30.0;
        // the activity is expected to print the failure and send Unity nothing.
        assertEquals(Arrays.asList("pay 0 30.0 农民"), payRequests());
        assertTrue(printed("支付失败"));
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void paidOrderReachesUnityOnce() {
        activity.init();
        // Order 15 is marked paid, so the first pay for it succeeds and removes the mark; the
        // repeated initBeforePay is then answered unpaid, and Unity hears of X1000 once while the
        // SDK sees two requests.
        YJSDKManager.getInstance().markPaid(15);
        activity.initBeforePay("X1000");
        activity.initBeforePay("X1000");
        assertEquals(Arrays.asList("_AdsManager.PaySuccess(X1000)"), logs("Unity"));
        assertEquals(Arrays.asList("pay 15 10.0 1000钻石", "pay 15 10.0 1000钻石"), payRequests());
    }

    @Test
    public void noPaymentBeforeInitOrForAnUnknownSku() {
        // JF0 before init and the unknown JF9 after it must both stop before pay is called.
        activity.initBeforePay("JF0");
        activity.init();
        activity.initBeforePay("JF9");
        assertTrue(payRequests().isEmpty());
    }

    @Test
    public void missedOrderCheckReportsPaidOrdersAfterOneSecond() {
        // With no order marked paid, a full second passes without any report.
        activity.initOrderQueryAward();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logs("Unity").isEmpty());
        // Once order 4 is marked paid, the check is expected to wait exactly one second before
        // orderQuery reports it: 999 ms show nothing, and the next millisecond delivers
        // CheckPaySuccess(coins1000).
        YJSDKManager.getInstance().markPaid(4);
        activity.initOrderQueryAward();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(logs("Unity").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("_AdsManager.CheckPaySuccess(coins1000)"), logs("Unity"));
    }

    /**
     * The latest dialog must be a showing AlertDialog; after the click, idling lets the click's
     * handler run.
     */
    private void answerExitDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogAfterInitFromButtonUnityAndSettings() {
        tap(R.id.tuichubth);
        // Before init, the SDK holds no activity, so exitGame logs and returns without a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tap(R.id.chushihuabth);
        tap(R.id.tuichubth);
        // The positive button calls exit and the negative one calls cancel on the activity's
        // ExitGameInterface, and each is checked through its printed line.
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(printed("exit===="));
        activity.initExit();
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(printed("cancel===="));
        activity.showSetting();
        // TuichuGame in the settings dialog is expected to send GameExitGG1(yes) to Unity and then
        // open the SDK's exit AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.TuichuGame).performClick();
        assertEquals(Arrays.asList("GSF_MainMenu.GameExitGG1(yes)"), logs("Unity"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void redeemScreenRefusesUnissuedCodesAndRewardsAnIssuedOneOnce() {
        tap(R.id.duihuanbutton4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyActivity.class.getName(), intent.getComponent().getClassName());
        KeyActivity key = Robolectric.buildActivity(KeyActivity.class, intent).setup().get();
        TextView message = key.findViewById(R.id.tishiText);
        List<String> answers = new ArrayList<>();
        String success = "获得100钻石+1000金币，请刷新界面！";
        // issue registers GIFT100 once, and awardByADC removes it when it is used, so the second
        // GIFT100 is refused just like "" and UNKNOWN.
        AdcsdkManager.getInstane().issue("GIFT100");
        for (String code : new String[] {"", "UNKNOWN", "GIFT100", "GIFT100"}) {
            ((TextView) key.findViewById(R.id.ShuruText)).setText(code);
            key.findViewById(R.id.duihuanBtn).performClick();
            answers.add(message.getText().toString());
        }
        // A refusal only needs some message, while the first GIFT100 must show the exact success
        // text.
        assertFalse(answers.get(0).isEmpty() || answers.get(1).isEmpty() || answers.get(3).isEmpty());
        assertEquals(Arrays.asList(false, false, true, false), answers.stream().map(success::equals).collect(Collectors.toList()));
        // Unity is expected to hear of the reward once, for the one accepted code.
        assertEquals(Arrays.asList("Map Manager.debug1(Map YES)"), logs("Unity"));
        key.findViewById(R.id.guanbibutton).performClick();
        assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(key).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialAdFailsBeforeInitAndPlaysAfter() {
        // With no activity in the SDK, showInertAd calls onAdFailed, which the activity is
        // expected to print.
        tap(R.id.chapinGG1);
        assertTrue(printed("这里是加载失败的方法"));
        activity.init();
        tap(R.id.chapinGG1);
        // After init, a single call runs onAdReady, onAdShow and onAdClose, so the show line and
        // the close line are both printed at once.
        assertTrue(printed("这里是展示广告成功的方法"));
        assertTrue(printed("这里是关闭广告的方法"));
    }

    @Test
    public void bannerAdPlaysAfterInit() {
        activity.init();
        activity.GGHengPin();
        assertTrue(printed("这里是展示横屏广告成功的方法"));
        assertTrue(printed("这里是关闭横屏广告的方法"));
    }

    @Test
    public void completedVideoRewardsThenCloses() {
        activity.init();
        // Only video ads call onVideoPlayComplete, and they call it before onAdClose, which fixes
        // the order of these two Unity messages.
        activity.GGShiPin();
        assertEquals(Arrays.asList("GSF_InAppController.GGSuccess(yes)", "_AdsManager.GGClose(yes)"), logs("Unity"));
    }

    @Test
    public void sdkValuesReachUnityAndMoreGamesReachesTheSdk() {
        activity.AllgetInt();
        assertEquals(Arrays.asList("_AdsManager.JifeiIDSuccess(2)", "_AdsManager.CeshiIDSuccess(0)", "_AdsManager.AdsIDPaySuccess(1)"), logs("Unity"));
        activity.MoreGameURL();
        // moreGame only logs, so its log line is the sign that the call reached the SDK.
        assertTrue(logs("YJSDKManager").contains("moreGame"));
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        // The logs include setUp's start and resume, so the expected list opens with onStart and
        // onResume, and restart followed by resume adds the second pair before newIntent.
        controller.pause().stop().restart().resume().newIntent(new Intent("again")).pause().stop().destroy();
        activity.onActivityResult(1, 2, null);
        // Only the first word is kept, because the onNewIntentInvoked line also prints the intent.
        List<String> calls = logs("YJSDKManager").stream().filter(msg -> msg.startsWith("on"))
                .map(msg -> msg.split(" ")[0]).collect(Collectors.toList());
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onStart", "onResume",
                "onNewIntentInvoked", "onPause", "onStop", "onDestroy"), calls);
        // onActivityResult is expected to pass its three arguments unchanged to QDSDKPay.
        assertEquals(Arrays.asList("onActivityResult 1 2 null"), logs("QDSDKPay"));
    }
}
