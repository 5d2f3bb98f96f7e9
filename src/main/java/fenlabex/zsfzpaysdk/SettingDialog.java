/*
 * Shows the given view as a centred settings dialog and wires its four buttons to close, raise or
 * lower the volume, or exit the game. Volume steps read the current level from MyApplication and
 * write back the new level as a string. Exit calls the pay SDK's Exit and then messages a Unity
 * object.
 */
package fenlabex.zsfzpaysdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class SettingDialog extends Dialog {

    public SettingDialog(Context context, int posX,int posY, View view,int style) {
        super(context,style);

        // The content view must be set before the findViewById lookups below. If the view lacks
        // any of the four ids, the lookup returns null and setting its listener throws.
        setContentView(view);

        findViewById(R.id.closeSeZhi).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSetting(v);
            }
        });
        findViewById(R.id.ZengjiaVolume).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVolume(v);
            }
        });
        findViewById(R.id.JianshaoVolume).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseVolume(v);
            }
        });
        findViewById(R.id.TuichuGame).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitgameSetting(v);
            }
        });

        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //居中显示
        params.gravity= Gravity.CENTER;

        // The attributes are written back so that the centre gravity takes effect.
        dialogWindow.setAttributes(params);

    }

    public void addVolume(View v){
        System.out.println("加音量");
        // No upper limit is checked here, so a volume of 5 sends "6".
        MyApplication.setVolumn(String.valueOf(MyApplication.GetCurrentVolumn()+1));
    }

    /**
     * Never goes below zero: at volume 0 nothing is sent, while at 1 "0" is sent.
     */
    public void decreaseVolume(View v){
        System.out.println("减音量");
        int currentN=MyApplication.GetCurrentVolumn();
        if(currentN>=1){
            MyApplication.setVolumn(String.valueOf(currentN-1));
        }
    }

    public void ExitgameSetting(View v) {
        System.out.println("关闭游戏");
        // The SDK exits first, then Unity is told through the GSF_MainMenu object's GameExitGG1
        // method with the argument "yes".
        PPBpaySDK.Exit();
        UnityPlayer.UnitySendMessage("GSF_MainMenu", "GameExitGG1", "yes");
    }

    public void closeSetting(View view) {
        System.out.println("关闭设置");
        SettingDialog.this.dismiss();
    }

}
