// Stand-in for the update library's patch callback.
package com.tencent.yybsdk.apkpatch;

public interface ApkPatchListener {
    void onApkPatchProgress(ApkPatchTask task, int progress, int total);

    void onApkPatchState(ApkPatchTask task, int state, int errorCode, String errorMsg);
}
