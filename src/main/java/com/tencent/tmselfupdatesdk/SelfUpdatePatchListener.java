/*
 * Turns apk patch task callbacks into self-update outcomes for a CommonUpdateManager, reading its
 * newApkPath and patchStartTime. State 7 reports the patch time and, for the matching task, hands
 * the new package to the manager and notifies the app with 100. State 8 reports the error code and
 * message and, for the matching task, notifies the app with 102. Progress callbacks and all other
 * states do nothing.
 */
package com.tencent.tmselfupdatesdk;

import android.text.TextUtils;

import com.tencent.tmassistantbase.report.event.EventReporter;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.yybsdk.apkpatch.ApkPatchListener;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;

class SelfUpdatePatchListener implements ApkPatchListener
{
  final CommonUpdateManager updateManager;

  SelfUpdatePatchListener(CommonUpdateManager updateManager)
  {
    this.updateManager = updateManager;
  }
  
  @Override
  public void onApkPatchProgress(ApkPatchTask task, int progress, int total) {}
  
  @Override
  public void onApkPatchState(ApkPatchTask task, int state, int errorCode, String errorMsg)
  {
    TMLog.i("TMSelfUpdate_CommonUpdateManager", "onApkPatchState; task=" + task + "; state=" + state + "; errorCode=" + errorCode + "; errorMsg=" + errorMsg);
    // With no expected path set, every result is dropped; this check also keeps the equals calls
    // below from running on a null path.
    if ((task == null) || (TextUtils.isEmpty(this.updateManager.newApkPath))) {
      return;
    }
    switch (state)
    {
    case 7: 
      // Elapsed milliseconds since patchStartTime, for example 4500 minus 1000 reports "3500".
      long elapsed = System.currentTimeMillis() - this.updateManager.patchStartTime;
      EventReporter.getInstance().report("b_self_update_sdk_new_algorithm_result", true, new String[] { String.valueOf(elapsed) });
      // only the task that produced the expected new package finishes the update
      if (!this.updateManager.newApkPath.equals(task.newApkPath)) {
        return;
      }
      // The new package is handled before the app is told of success.
      this.updateManager.handleNewApk(this.updateManager.newApkPath);
      this.updateManager.notifyAppStateChanged(100, 7, "SelfUpdate success,New pkg gen success!");
      TMLog.i("TMSelfUpdate_CommonUpdateManager", "<onApkPatchState> gen succ,call onAppStateChanged, state = ApkPatchConstant.STATE_SUCCEED");
      return;
    case 8: 
      // As with success, only the task for the expected new package reports failure to the app.
      EventReporter.getInstance().report("b_self_update_sdk_new_algorithm_result", false, new String[] { String.valueOf(errorCode), errorMsg });
      if (!this.updateManager.newApkPath.equals(task.newApkPath)) {
        return;
      }
      this.updateManager.notifyAppStateChanged(102, 8, "SelfUpdate failure,genNewApk failure!");
      TMLog.i("TMSelfUpdate_CommonUpdateManager", "<onApkPatchState> gen faile,call onAppStateChanged, state = ApkPatchConstant.STATE_FAILED");
      return;
    default: 
      return;
    }
  }
}
