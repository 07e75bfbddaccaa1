package com.torvira.app.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Holds the application context. It is null until JiulingApp calls init.
 */
public enum AppManager {
    INSTANCE;

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The track list saved as the app's private file {@code <deviceId>_<obj>.json}, or null when there is none. */
    public String readLocalTrack(Context context, String deviceId, String obj) {
        // For example, device "dev1" and obj "50" read "dev1_50.json".
        try (InputStream in = context.openFileInput(deviceId + "_" + obj + ".json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
