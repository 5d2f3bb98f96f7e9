// Stand-in for the game SDK's Application class (the SDK is not served by any registry).
package com.wpp.yjtool.util.tool;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKApplication extends Application {
    static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /** The SDK's configuration: the meta-data in the app's manifest. */
    public static Bundle metaData() {
        try {
            return application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
