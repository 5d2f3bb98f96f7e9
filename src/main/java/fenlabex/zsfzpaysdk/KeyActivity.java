package fenlabex.zsfzpaysdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Screen for entering a redeem code. The code goes to PPBpaySDK.DuiHuanMa, and the SDK answer
 * comes back through checkResult.
 */
public class KeyActivity extends Activity {

    EditText et;
    /**
     * Static so the SDK callback in PPBpaySDK can reach it without an instance. It holds the view
     * of the most recently created KeyActivity until that activity is destroyed.
     */
    static TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cdkey);
        et = findViewById(R.id.ShuruText);
        messageText = findViewById(R.id.tishiText);
        findViewById(R.id.guanbibutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("关闭兑换界面");
                startGame();
            }
        });

        findViewById(R.id.duihuanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("确认兑换");
                // The text is sent as typed, empty or not. The outcome arrives later in
                // checkResult.
                PPBpaySDK.DuiHuanMa(et.getText().toString());
            }
        });
    }

    public void startGame(){

        Intent intent =new Intent();

        ComponentName cn=new ComponentName(this, "com.unity3d.player.UnityPlayerNativeActivity");

        intent.setComponent(cn);

        startActivity(intent);

    }
    /**
     * Shows s on the open redeem screen; with none open, s is dropped.
     */
    public static void checkResult(String s)
    {
        if (messageText != null) messageText.setText(s);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageText != null && messageText.getContext() == this) messageText = null;
        finish();
    }

}
