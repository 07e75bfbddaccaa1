/*
 * Hands the application context to AppManager once, when the process starts.
 */
package com.torvira.app.core;

import android.app.Application;

public class JiulingApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.INSTANCE.init(this);
    }
}
