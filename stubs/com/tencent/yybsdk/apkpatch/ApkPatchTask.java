// Stand-in for the update library's patch task: it applies a bsdiff patch with jbsdiff.
package com.tencent.yybsdk.apkpatch;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApkPatchTask {
    public final String newApkPath;
    private final String oldApkPath;
    private final String patchPath;

    public ApkPatchTask(String oldApkPath, String patchPath, String newApkPath) {
        this.oldApkPath = oldApkPath;
        this.patchPath = patchPath;
        this.newApkPath = newApkPath;
    }

    /** Writes oldApkPath patched with patchPath to newApkPath and tells listener the outcome: state 7, or 8
     * with error code 1 when a file can't be read or written and 2 when the patch is bad. */
    public void run(ApkPatchListener listener) {
        try {
            byte[] oldApk = Files.readAllBytes(Paths.get(oldApkPath));
            byte[] patch = Files.readAllBytes(Paths.get(patchPath));
            try (OutputStream out = new FileOutputStream(newApkPath)) {
                Patch.patch(oldApk, patch, out);
            }
        } catch (IOException e) {
            listener.onApkPatchState(this, 8, 1, e.toString());
            return;
        } catch (Exception e) {
            listener.onApkPatchState(this, 8, 2, e.toString());
            return;
        }
        listener.onApkPatchState(this, 7, 0, null);
    }
}
