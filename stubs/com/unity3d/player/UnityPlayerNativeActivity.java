// Stand-in for the Unity game's activity: a plain, empty screen.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
