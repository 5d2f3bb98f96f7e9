/*
 * genNewApk records the target path and the start time in fields, then runs an ApkPatchTask over
 * the installed package's sourceDir, and a SelfUpdatePatchListener built on this manager receives
 * the task's reports. The tests expect a success to install and notify only when the reporting
 * task's newApkPath equals this manager's, so genNewApk sets that field before run is called.
 * handleNewApk and notifyAppStateChanged are package-private, which lets that listener in the same
 * package reach them.
 */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.yybsdk.apkpatch.ApkPatchTask;

import java.io.File;

/**
 * Builds the new package from the installed one and a patch, hands it to the system installer and
 * tells the app how the update went.
 */
public class CommonUpdateManager {

    /** Told of each change of the update's state. */
    public interface SelfUpdateListener {
        void onAppStateChanged(int errorCode, int state, String msg);
    }

    final Context context;
    final SelfUpdateListener listener;
    /** The package that the running patch is to produce. */
    String newApkPath;
    long patchStartTime;

    public CommonUpdateManager(Context context, SelfUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Patches the installed package with patchPath into newApkPath. */
    public void genNewApk(String patchPath, String newApkPath) {
        this.newApkPath = newApkPath;
        this.patchStartTime = System.currentTimeMillis();
        new ApkPatchTask(context.getApplicationInfo().sourceDir, patchPath, newApkPath)
                .run(new SelfUpdatePatchListener(this));
    }

    void handleNewApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets the start work when context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void notifyAppStateChanged(int errorCode, int state, String msg) {
        listener.onAppStateChanged(errorCode, state, msg);
    }
}
