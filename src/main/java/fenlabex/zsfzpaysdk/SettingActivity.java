/*
 * Full-screen settings screen whose buttons raise or lower the music volume by one step through
 * MyApplication, or return to MainActivity. Each step re-reads the current level first, so changes
 * made with the hardware keys are respected.
 */
package fenlabex.zsfzpaysdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_setting);
        findViewById(R.id.ZengjiaVolume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("加音量");
                AddVol();
            }
        });

        findViewById(R.id.JianshaoVolume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("减音量");
                DesVol();
            }
        });

        findViewById(R.id.closeSeZhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("关设置");
                returnToMain();
            }
        });

    }
    public void AddVol(){

        // For example, at a maximum of 15 this passes "16", which setVolumn rejects, so the volume
        // stays at 15.
        MyApplication.setVolumn(String.valueOf(MyApplication.GetCurrentVolumn() + 1));
    }
    public void DesVol(){

        int currentVol = MyApplication.GetCurrentVolumn();
        // Only lowers when a step down stays at 0 or above: from 1 it goes to 0, and at 0 nothing
        // happens.
        if (currentVol >= 1){
            MyApplication.setVolumn(String.valueOf(currentVol - 1));
        }
    }
    public void returnToMain() {

        Intent intent = new Intent();

        // Starts MainActivity by its class name, then finishes so this screen drops out of the
        // back stack.
        ComponentName cn = new ComponentName(this, "fenlabex.zsfzpaysdk.MainActivity");

        intent.setComponent(cn);

        startActivity(intent);
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
