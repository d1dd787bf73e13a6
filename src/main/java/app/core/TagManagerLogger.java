package app.core;

import android.util.Log;

import base.Provider2;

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
        return FeatureFlags.instance.getConfig().primaryValue();
    }

    /**
     * Logs at Android priority 6 (ERROR) under the "GoogleTagManager" tag; nothing is written
     * unless LogLevel allows that priority.
     */
    public static void logError(String message) {
        if (LogLevel.isLoggable(6)) {
            Log.e("GoogleTagManager", message);
        }
    }

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        if (LogLevel.isLoggable(6)) {
            Log.e("GoogleTagManager", message, throwable);
        }
    }

    /**
     * Priority 4 is Android INFO; the message is dropped when LogLevel filters it out.
     */
    public static void logInfo(String message) {
        if (LogLevel.isLoggable(4)) {
            Log.i("GoogleTagManager", message);
        }
    }

    /**
     * Priority 2 is Android VERBOSE, the lowest level, so this is the first to be filtered.
     */
    public static void logVerbose(String message) {
        if (LogLevel.isLoggable(2)) {
            Log.v("GoogleTagManager", message);
        }
    }

    /**
     * Priority 5 is Android WARN; same tag and gating as the other helpers.
     */
    public static void logWarning(String message) {
        if (LogLevel.isLoggable(5)) {
            Log.w("GoogleTagManager", message);
        }
    }

    public static void logWarningWithThrowable(String message, Throwable throwable) {
        if (LogLevel.isLoggable(5)) {
            Log.w("GoogleTagManager", message, throwable);
        }
    }

    @Override
    public final void onHandle(Object obj) {
        ((HandledTarget) obj).onHandled();
    }
}
