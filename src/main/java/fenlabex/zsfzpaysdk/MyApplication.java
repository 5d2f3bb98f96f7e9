/*
 * Application subclass that, once at process start, caches the audio service and the music
 * stream's maximum and current levels in static fields. The static volume helpers read and write
 * those fields, and they depend on onCreate having set mAudioManager first. getInt reads the
 * billing, free and ad-type values from the SDK and forwards each one to the Unity object
 * "_AdsManager".
 */
package fenlabex.zsfzpaysdk;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.wpp.yjtool.util.takeNum.MessageUtil;
import com.wpp.yjtool.util.tool.SDKApplication;
import com.wpp.yjtool.util.tool.YJSDKManager;

public class MyApplication extends SDKApplication {

    /**
     * Filled only by getInt, so they stay 0 until it runs.
     */
    public static int jifeitType, free,ggType;
    static MyApplication  myApplication;
    public static AudioManager mAudioManager ;
    /**
     * Read once here; setVolumn asks the audio service for the maximum again rather than using
     * this field.
     */
    public static int maxVolumn ;//最大音量
    public static int currentVolumn ;
    public void onCreate() {
        super.onCreate();

        myApplication = this;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         maxVolumn = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量
         currentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        System.out.println("需继承QDApplication");
    }

    public static void getInt() {
        // Integer.valueOf throws NumberFormatException on a non-numeric SDK string, which stops
        // the call before any message reaches Unity.
        jifeitType = Integer.valueOf(MessageUtil.getInstance().getUm_Number());
        free = Integer.valueOf(MessageUtil.getInstance().getFree());
        ggType = YJSDKManager.getInstance().getGGType();
        System.out.println("广告取值"+ggType);
        System.out.println(jifeitType  + ","  + free+","+ggType);
        // Values are sent as strings: for example, ggType 2 arrives as "2".
        UnityPlayer.UnitySendMessage("_AdsManager", "JifeiIDSuccess", String.valueOf(jifeitType));
        UnityPlayer.UnitySendMessage("_AdsManager", "CeshiIDSuccess", String.valueOf(free));
        UnityPlayer.UnitySendMessage("_AdsManager", "AdsIDPaySuccess", String.valueOf(ggType));
    }

    public static int GetCurrentVolumn(){

        // Re-reading picks up changes made with the hardware keys, and the cached field is
        // overwritten with the result.
        currentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.i("unity","" + currentVolumn);
        return currentVolumn;
    }
    public static void setVolumn(String vol){

        // Throws NumberFormatException on non-numeric input. currentVolumn only takes a value
        // that passes the range check.
        int volume = Integer.parseInt(vol);
        Log.i("unity","" + volume);
        // For example, with a maximum of 15, "16" returns here and leaves the level unchanged.
        if(volume > mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))return;
        currentVolumn = volume;
        // FLAG_PLAY_SOUND plays a feedback tone at the new level.
        mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, currentVolumn,
                AudioManager.FLAG_PLAY_SOUND);
    }
}
