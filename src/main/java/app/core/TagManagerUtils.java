/*
 * Gathers unrelated static helpers alongside shared instances that act as stateless provider,
 * handler and callback objects. The helpers build AVC and HEVC codec strings and map small indices
 * to one-based codes. Others escape byte strings as C-style literals, read a type-checked value
 * from a Bundle, and store a value in one under the key "value". The instances hold no state, so
 * each of them can be shared across callers. getConfig reads a feature-flag value, and onHandle
 * tells a FinishTarget to finish.
 */
package app.core;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import com.google.protobuf.ByteString;

import base.Provider2;
import base.SettingsHolder;
import base.SettingsSource;

import internal.CallbackArgs;
import internal.CallbackTarget;
import internal.DebugFlags;
import internal.FinishTarget;
import internal.IndexedHandler;
import internal.ObjectHandler;
import internal.PairCallback;

import measurement.FeatureFlags;

import logging.DebugLog;

public final class TagManagerUtils implements ValueHolder, Provider2, ObjectHandler, PairCallback {
    public static final TagManagerUtils PRIMARY = new TagManagerUtils();
    public static final TagManagerUtils SECONDARY = new TagManagerUtils();
    public static final TagManagerUtils TERTIARY = new TagManagerUtils();
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    /**
     * Indexed by profileSpace in formatHevcCodec, so only 0..3 are valid there.
     */
    public static final String[] PROFILE_SPACE_PREFIXES = {"", "A", "B", "C"};
    public static final IndexedHandler CONSTANT_ONE = new IndexedHandler(1);
    public static final TagManagerUtils QUATERNARY = new TagManagerUtils();

    public TagManagerUtils() {}

    public TagManagerUtils(int i, String s, int i1) {}

    /**
     * Shifts 0..6 up by one, e.g. 3 gives 4; any other input, including negatives, gives 0.
     */
    public static int mapProfileIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public final Object getConfig() {
        SettingsHolder holder = SettingsSource.current;
        return FeatureFlags.instance.getConfig().secondaryValue();
    }

    /**
     * Returns defaultValue when the key is absent or maps to null. Otherwise the stored value must
     * be an instance of cls or a subtype. If it is not, an IllegalStateException names the key,
     * the expected type and the actual type.
     */
    public static Object getConditionalProperty(Bundle bundle, String key, Class cls, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (cls.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, cls.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    /**
     * Each part is two uppercase hex digits, e.g. 100, 0, 30 gives "avc1.64001E".
     */
    public static String formatAvcCodec(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level));
    }

    /** Escapes the bytes as a C-style literal; non-printable bytes become three-digit octal escapes. */
    public static String escapeString(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            // byteAt yields a signed byte, so bytes above 127 arrive here as negative ints.
            int value = bytes.byteAt(i);
            // 34, 92 and 39 are the double quote, backslash and single quote, and each gets a
            // backslash in front.
            if (value != 34) {
                if (value == 92) {
                    sb.append("\\\\");
                } else if (value != 39) {
                    switch (value) {
                        case 7:
                            sb.append("\\a");
                            continue;
                        case 8:
                            sb.append("\\b");
                            continue;
                        case 9:
                            sb.append("\\t");
                            continue;
                        case 10:
                            sb.append("\\n");
                            continue;
                        case 11:
                            sb.append("\\v");
                            continue;
                        case 12:
                            sb.append("\\f");
                            continue;
                        case 13:
                            sb.append("\\r");
                            continue;
                        default:
                            // A value outside printable ASCII 32..126 becomes a backslash and
                            // three octal digits, high to low. For example byte 0xFF arrives as -1
                            // and becomes \377, because the masks keep only its low eight bits.
                            // value is reassigned so the shared append below writes the last
                            // digit.
                            if (value < 32 || value > 126) {
                                sb.append('\\');
                                sb.append((char) (((value >>> 6) & 3) + 48));
                                sb.append((char) (((value >>> 3) & 7) + 48));
                                value = (value & 7) + 48;
                            }
                            sb.append((char) value);
                            continue;
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * The LOGGING flag is read on every call, so switching it takes effect immediately.
     */
    public static void logIfEnabled(String message) {
        if (DebugFlags.LOGGING.getValue().booleanValue()) {
            DebugLog.debug(message);
        }
    }

    /**
     * 0..3 map to 1..4; any other value, including negatives, maps to 0.
     */
    public static int mapChannelIndex(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return index != 3 ? 0 : 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * profileSpace indexes PROFILE_SPACE_PREFIXES, so it must be 0..3; constraintBytes needs at
     * least six entries.
     */
    public static String formatHevcCodec(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        // Example: profileSpace 1, low tier, profileIdc 1, flags 0x60000000 and level 93 give
        // "hvc1.A1.60000000.L93" before any constraint bytes.
        StringBuilder sb = new StringBuilder(Util.formatInvariant("hvc1.%s%d.%X.%c%d", PROFILE_SPACE_PREFIXES[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        // drop trailing zero bytes
        int count = 6;
        // Only trailing zeros are trimmed, and zeros before a non-zero byte stay. For example
        // {176,0,0,0,0,0} leaves count 1 and appends ".B0". All zeros append nothing.
        while (count > 0 && constraintBytes[count - 1] == 0) {
            count--;
        }
        for (int i = 0; i < count; i++) {
            sb.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return sb.toString();
    }

    /**
     * Double and Long keep their numeric type. Every other type, Integer included, is stored as
     * its toString text.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    @Override
    public void invoke(Object obj, CallbackArgs args) {
        CallbackTarget target = (CallbackTarget) obj;
    }

    @Override
    public final void onHandle(Object obj) {
        ((FinishTarget) obj).finish();
    }
}
