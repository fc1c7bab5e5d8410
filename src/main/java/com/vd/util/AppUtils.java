package com.vd.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AppUtils {

    /**
     * Logs one analytics event named by the category, carrying the category and the action.
     */
    public static void track_GA_EVENT(FirebaseAnalytics mTracker, String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        mTracker.logEvent(category, bundle);
    }

    /**
     * Reads the whole text at the URL. It blocks, so it must not run on the main thread.
     */
    public static String getUrlText(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
