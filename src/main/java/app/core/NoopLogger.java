/*
 * Three shared instances discard every logged error, return the current feature-flag enabled value
 * from getValue, and on release call onRelease on the given object, which must be a
 * ReleasableListener or the cast throws ClassCastException.
 */
package app.core;

import common.ErrorLogger;
import common.ObjectReleaser;
import common.ReleasableListener;

import js.FeatureFlags;

import providers.Provider2;
import providers.ProviderRegistry;
import providers.ProviderState;

public final class NoopLogger
    implements ValueHolder, Provider2, ErrorLogger, ObjectReleaser {
  public static final NoopLogger FIRST_INSTANCE = new NoopLogger();
  public static final NoopLogger SECOND_INSTANCE = new NoopLogger();
  public static final NoopLogger THIRD_INSTANCE = new NoopLogger();

  @Override
  public final Object getValue() {
    // The registry state is read but not used.
    ProviderState state = ProviderRegistry.state;
    return FeatureFlags.INSTANCE.current().enabledFlag();
  }

  @Override
  public final void logError(Throwable error, String message) {}

  @Override
  public final void logErrorSampled(Throwable error, String message, float sampleRate) {}

  @Override
  public final void release(Object obj) {
    ((ReleasableListener) obj).onRelease();
  }
}
