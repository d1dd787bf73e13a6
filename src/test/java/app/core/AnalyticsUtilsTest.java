/*
 * Checks four AnalyticsUtils helpers under Robolectric: locale tags, conditional map writes,
 * receiver lookup through the package manager, and hash-based sampling.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {

  @Test
  public void formatLocaleTag() {
    // Language and country are lowercased and joined with a hyphen; a locale with no language, or
    // null, gives null rather than a partial tag.
    assertEquals("en-us", AnalyticsUtils.formatLocaleTag(Locale.US));
    assertEquals("fr", AnalyticsUtils.formatLocaleTag(new Locale("fr")));
    assertNull(AnalyticsUtils.formatLocaleTag(new Locale("", "US")));
    assertNull(AnalyticsUtils.formatLocaleTag(null));
  }

  @Test
  public void putIfAbsentNonNullAndCopyIfAbsent() {
    Map<String, String> map = new HashMap<>();
    map.put("kept", "old");
    // putIfAbsentNonNull keeps an existing entry and skips a null value, so only "added" is
    // written; copyIfAbsent likewise leaves "kept" alone and copies nothing for a key the source
    // lacks.
    AnalyticsUtils.putIfAbsentNonNull(map, "kept", "new");
    AnalyticsUtils.putIfAbsentNonNull(map, "none", null);
    AnalyticsUtils.putIfAbsentNonNull(map, "added", "v");
    Map<String, String> source = new HashMap<>();
    source.put("copied", "c");
    source.put("kept", "other");
    AnalyticsUtils.copyIfAbsent(map, "copied", source);
    AnalyticsUtils.copyIfAbsent(map, "kept", source);
    AnalyticsUtils.copyIfAbsent(map, "absent", source);
    Map<String, String> expected = new HashMap<>();
    expected.put("kept", "old");
    expected.put("added", "v");
    expected.put("copied", "c");
    assertEquals(expected, map);
  }

  /**
   * Registers the receiver with Robolectric's shadow package manager, so isReceiverEnabled can
   * find it by class name.
   */
  private static ActivityInfo receiver(Application app, String name, boolean exported, boolean enabled) {
    ActivityInfo info = new ActivityInfo();
    info.packageName = app.getPackageName();
    info.name = name;
    info.exported = exported;
    info.enabled = enabled;
    shadowOf(app.getPackageManager()).addOrUpdateReceiver(info);
    return info;
  }

  @Test
  public void isReceiverEnabled() {
    Application app = RuntimeEnvironment.getApplication();
    receiver(app, "a.Exported", true, true);
    receiver(app, "a.Private", false, true);
    receiver(app, "a.Disabled", true, false);
    // The third argument demands an exported receiver: a private one passes only when it is false,
    // while a disabled or unregistered receiver fails either way.
    assertTrue(AnalyticsUtils.isReceiverEnabled(app, "a.Exported", true));
    assertTrue(AnalyticsUtils.isReceiverEnabled(app, "a.Private", false));
    assertFalse(AnalyticsUtils.isReceiverEnabled(app, "a.Private", true));
    assertFalse(AnalyticsUtils.isReceiverEnabled(app, "a.Disabled", false));
    assertFalse(AnalyticsUtils.isReceiverEnabled(app, "a.Missing", false));
  }

  @Test
  public void isInSample() {
    assertFalse(AnalyticsUtils.isInSample(0, "abc"));
    assertFalse(AnalyticsUtils.isInSample(100, "abc"));
    // An empty key hashes to 1.
    assertTrue(AnalyticsUtils.isInSample(0.01, ""));
    assertFalse(AnalyticsUtils.isInSample(0.02, null));
    // "abc" hashes to 37651568, whose last four digits are 1568.
    assertTrue(AnalyticsUtils.isInSample(15.6, "abc"));
    // Moving from 15.6 to 15.7 flips the result for this key, so its boundary lies between the
    // two.
    assertFalse(AnalyticsUtils.isInSample(15.7, "abc"));
  }
}
