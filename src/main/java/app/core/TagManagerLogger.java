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
     * Logs under the "GoogleTagManager" tag; nothing is written unless LogLevel allows
     * Log.ERROR.
     */
    public static void logError(String message) {
        if (LogLevel.isLoggable(Log.ERROR)) {
            Log.e("GoogleTagManager", message);
        }
    }

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        if (LogLevel.isLoggable(Log.ERROR)) {
            Log.e("GoogleTagManager", message, throwable);
        }
    }

    /**
     * The message is dropped when LogLevel filters it out.
     */
    public static void logInfo(String message) {
        if (LogLevel.isLoggable(Log.INFO)) {
            Log.i("GoogleTagManager", message);
        }
    }

    /**
     * VERBOSE is the lowest level, so this is the first to be filtered.
     */
    public static void logVerbose(String message) {
        if (LogLevel.isLoggable(Log.VERBOSE)) {
            Log.v("GoogleTagManager", message);
        }
    }

    /**
     * Same tag and gating as the other helpers.
     */
    public static void logWarning(String message) {
        if (LogLevel.isLoggable(Log.WARN)) {
            Log.w("GoogleTagManager", message);
        }
    }

    public static void logWarningWithThrowable(String message, Throwable throwable) {
        if (LogLevel.isLoggable(Log.WARN)) {
            Log.w("GoogleTagManager", message, throwable);
        }
    }

    @Override
    public final void onHandle(Object obj) {
        ((HandledTarget) obj).onHandled();
    }
}
