package app.core;

import android.util.Log;

import base.Provider2;
import base.SettingsHolder;
import base.SettingsSource;

import internal.HandledTarget;
import internal.IndexedHandler;
import internal.ObjectHandler;

import logging.LogLevel;

import measurement.FeatureFlags;

public final class TagManagerLogger implements ValueHolder, Provider2, ObjectHandler {
    public static final TagManagerLogger PRIMARY = new TagManagerLogger();
    public static final TagManagerLogger SECONDARY = new TagManagerLogger();
    public static final TagManagerLogger TERTIARY = new TagManagerLogger();
    public static final IndexedHandler CONSTANT_TWO = new IndexedHandler(2);

    @Override
    public final Object getConfig() {
        SettingsHolder holder = SettingsSource.current;
        return FeatureFlags.instance.getConfig().primaryValue();
    }

    /**
     * Logs at Android priority 6 (ERROR) under the "GoogleTagManager" tag; nothing is written
     * unless LogLevel allows that priority.
     */
    public static void logError(String str) {
        if (LogLevel.isLoggable(6)) {
            Log.e("GoogleTagManager", str);
        }
    }

    public static void logErrorWithThrowable(String str, Throwable th) {
        if (LogLevel.isLoggable(6)) {
            Log.e("GoogleTagManager", str, th);
        }
    }

    /**
     * Priority 4 is Android INFO; the message is dropped when LogLevel filters it out.
     */
    public static void logInfo(String str) {
        if (LogLevel.isLoggable(4)) {
            Log.i("GoogleTagManager", str);
        }
    }

    /**
     * Priority 2 is Android VERBOSE, the lowest level, so this is the first to be filtered.
     */
    public static void logVerbose(String str) {
        if (LogLevel.isLoggable(2)) {
            Log.v("GoogleTagManager", str);
        }
    }

    /**
     * Priority 5 is Android WARN; same tag and gating as the other helpers.
     */
    public static void logWarning(String str) {
        if (LogLevel.isLoggable(5)) {
            Log.w("GoogleTagManager", str);
        }
    }

    public static void logWarningWithThrowable(String str, Throwable th) {
        if (LogLevel.isLoggable(5)) {
            Log.w("GoogleTagManager", str, th);
        }
    }

    @Override
    public final void onHandle(Object obj) {
        ((HandledTarget) obj).onHandled();
    }
}
