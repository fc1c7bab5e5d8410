/*
 * Application subclass that declares no members and adds nothing to the default.
 */
package com.vd.pocketenglishdictionary;

import android.app.Application;

public class AnalyticsApplication extends Application {
}
