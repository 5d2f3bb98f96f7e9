/*
 * Runs CommonUpdateManager under Robolectric against real files. setUp writes a small installed
 * package, points the app's sourceDir at it and uses jbsdiff's Diff to build a real patch to a
 * second byte string, so genNewApk must rebuild exactly those bytes. Each listener report is
 * recorded in states as "errorCode,state", and the tests compare the whole list.
 */
package com.tencent.tmselfupdatesdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.yybsdk.apkpatch.ApkPatchTask;

import io.sigpipe.jbsdiff.Diff;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUpdateManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final byte[] newApk = "new package, version 2".getBytes(UTF_8);
    private final List<String> states = new ArrayList<>();
    private Application app;
    private File patch;
    private String newApkPath;
    private CommonUpdateManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File installed = folder.newFile("installed.apk");
        Files.write(installed.toPath(), "old package, version 1".getBytes(UTF_8));
        // Pointing sourceDir at the temporary file makes genNewApk patch that file rather than the
        // app's own package.
        app.getApplicationInfo().sourceDir = installed.getPath();
        patch = folder.newFile("update.patch");
        try (OutputStream out = new FileOutputStream(patch)) {
            Diff.diff(Files.readAllBytes(installed.toPath()), newApk, out);
        }
        newApkPath = new File(folder.getRoot(), "new.apk").getPath();
        // Only errorCode and state are kept, so each expected list below holds two numbers per
        // report, such as "100,7".
        manager = new CommonUpdateManager(app, (errorCode, state, msg) -> states.add(errorCode + "," + state));
    }

    @Test
    public void patchBuildsTheNewPackageAndHandsItToTheInstaller() throws Exception {
        manager.genNewApk(patch.getPath(), newApkPath);
        assertArrayEquals(newApk, Files.readAllBytes(new File(newApkPath).toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(newApkPath)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one report is expected for the whole run: errorCode 100 with state 7, the state
        // ApkPatchTask passes on success.
        assertEquals(Arrays.asList("100,7"), states);
    }

    @Test
    public void badPatchTellsTheAppItFailed() throws Exception {
        // Overwriting the patch with plain text makes patching fail, which the manager is expected
        // to report once as state 8 with errorCode 102 and without starting an installer.
        Files.write(patch.toPath(), "not a patch".getBytes(UTF_8));
        manager.genNewApk(patch.getPath(), newApkPath);
        assertEquals(Arrays.asList("102,8"), states);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void successForAnotherPathCompletesNothing() {
        manager.newApkPath = newApkPath;
        // The task's newApkPath differs from the manager's, so its success state 7 must neither be
        // reported nor start an installer.
        new SelfUpdatePatchListener(manager).onApkPatchState(new ApkPatchTask(null, null, newApkPath + ".other"), 7, 0, null);
        assertTrue(states.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
