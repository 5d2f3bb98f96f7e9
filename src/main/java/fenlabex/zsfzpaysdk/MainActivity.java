/*
 * Hosts a test screen whose buttons start payment, exit, SDK setup, code redemption, an
 * interstitial ad and a settings dialog, mostly through the static methods of PPBpaySDK. The init
 * button must run before paying: init registers this activity with YJSDKManager and fills the item
 * list that BeforePAY searches, so a pay tap before init finds no item and does nothing. Each
 * lifecycle callback calls super and then forwards to the matching YJSDKManager method. Activity
 * results go on to QDSDKPay.
 */
package fenlabex.zsfzpaysdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wpp.yjtool.util.QDSDKPay;
import com.wpp.yjtool.util.tool.YJSDKManager;

public class MainActivity extends Activity {
    /**
     * Set in onCreate to the newest instance; PPBpaySDK.CDKEY uses it as the context for its
     * toasts.
     */
    public static MainActivity mcActivity;
    EditText et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mcActivity = this;

        findViewById(R.id.zhifubutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("支付按钮");
                // "JF0" is Good_Item[0], so this pays for item ID 0 at a price of 30 through
                // BeforePAY.
                PPBpaySDK.BeforePAY("JF0");
            }
        });

        findViewById(R.id.tuichubth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("退出按钮");
                PPBpaySDK.Exit();
            }
        });
        findViewById(R.id.chushihuabth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("初始化按钮");
                init();
                // The returned level is discarded, but the call refreshes
                // MyApplication.currentVolumn from the audio service and logs it.
                MyApplication.GetCurrentVolumn();
            }
        });
        findViewById(R.id.duihuanbutton4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("兑换按钮");
                intentToGiftActivity();
            }
        });
        findViewById(R.id.chapinGG1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("广告按钮");
                GGinit();
            }
        });
        findViewById(R.id.SHEZIbth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("设置按钮");
                showSetting();
            }
        });
    }

    public void intentToSettingActivity(){
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(this, "fenlabex.zsfzpaysdk.SettingActivity");
        intent.setComponent(cn);
        startActivity(intent);
    }

    public void showSetting(){

        // Shows the settings layout as a dialog over this screen instead of starting
        // SettingActivity. With setCancelable(false) the back key does not dismiss it.
        View popupView = getLayoutInflater().inflate(R.layout.activity_setting, null);
        SettingDialog mDialog = new SettingDialog(this,0,0,popupView, R.style.SettingDialogTheme);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Both overloads delegate to MyApplication's static volume state: this one reads the music
     * stream level, and the String one parses and applies a new level.
     */
    public int setVolumn(){
        return MyApplication.GetCurrentVolumn();
    }
    public void setVolumn(String currentVolumn){
        MyApplication.setVolumn(currentVolumn);
    }

    public  void AllgetInt(){
        // Reads the billing, free and ad-type values from the SDK and sends each one to Unity.
        MyApplication.getInt();
    }
    public void GGinit(){
        PPBpaySDK.ChaPingGG();

    }
    public void GGHengPin(){
        PPBpaySDK.HengFuGG();

    }
    public void GGShiPin(){
        PPBpaySDK.ShiPinGG();

    }
    public  void init(){
        System.out.println("初始化按钮");
        // Registers this activity with the SDK. The lifecycle forwards below keep the SDK informed
        // about this same activity.
        YJSDKManager.getInstance().init(MainActivity.this);

        // Rebuilds PPBpaySDK.msSkuDetail, which BeforePAY needs in order to find any item.
        PPBpaySDK.GetSkuDetail();
    }
    /**
     * skuDetails is an item string such as "JF0", matched against SkuDetail.GoodItem, not a detail
     * record.
     */
    public void initBeforePay(String skuDetails){
        PPBpaySDK.BeforePAY(skuDetails);
    }
    public void initOrderQueryAward(){
        // Starts the missed-order check, which asks the SDK about unreported payments one second
        // later.
        PPBpaySDK.orderQuery();

    }
    public void initExit(){
        PPBpaySDK.Exit();
    }

    public void Toast(){
        Toast.makeText(MainActivity.this, "请不要重复购买！！！", Toast.LENGTH_SHORT).show();
    }
    public void MoreGameURL(){
        YJSDKManager.getInstance().moreGame();
    }
    public void intentToGiftActivity(){
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(this, "fenlabex.zsfzpaysdk.KeyActivity");
        intent.setComponent(cn);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        System.out.println("初始化按钮");
        super.onResume();
        // The SDK is told about the resume only after the framework's own handling has run.
        YJSDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        System.out.println("初始化按钮");
        super.onPause();
        YJSDKManager.getInstance().onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        System.out.println("初始化按钮");

        super.onWindowFocusChanged(true);


    }
    @Override
    protected void onStart() {
        System.out.println("初始化按钮");
        super.onStart();
        YJSDKManager.getInstance().onStart();
    }
    @Override
    protected void onStop() {
        System.out.println("初始化按钮");
        super.onStop();
        YJSDKManager.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        System.out.println("初始化按钮");
        super.onNewIntent(intent);
        YJSDKManager.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onDestroy() {
        System.out.println("初始化按钮");
        super.onDestroy();
        YJSDKManager.getInstance().onDestroy();
    }
    @Override
    public void onRestart() {
        System.out.println("初始化按钮");
        super.onRestart();
        // The system calls onResume after onRestart returns.


        onWindowFocusChanged(true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("初始化按钮");

        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result on to QDSDKPay, so screens started by its payment flow get their
        // replies.
        QDSDKPay.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    public  void testtest(String a){
        // Writes a to the log under the tag "IntouchControl".
        Log.i("IntouchControl", a);
    }
}
