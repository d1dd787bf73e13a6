/*
 * Helper without instance state that implements several callback and factory interfaces, shared as
 * three static instances, plus static utilities. buildInitializationData packs a header with two
 * durations as 8-byte arrays from longToBytes; optStringList reads an optional JSON string array;
 * logError writes to the Android log. The interface methods mostly do nothing, return fixed
 * values, or cast their argument and call refresh or destroy on it.
 */
package app.core;

import android.util.Log;

import com.google.crypto.tink.subtle.EllipticCurves;

import app.runtime.ConfigHolder;
import app.runtime.ConfigValue;

import g3.Provider2;
import g3.SettingsHolder;
import g3.SettingsSource;

import h2.LifecycleListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x2.Component;
import x2.ComponentFactory;
import x2.DefaultComponent;
import x2.Destroyable;
import x2.DeviceInfo;
import x2.FlaggedComponent;
import x2.Refreshable;
import x2.SampleQueue;
import x2.StatusListener;
import x2.TaskCallback;
import x2.TimeSource;
import x2.ValueSource;

public class OmidHelper implements LifecycleListener, Provider2, ValueSource, ComponentFactory, StatusListener, TaskCallback {
    public static final OmidHelper DEFAULT = new OmidHelper();
    public static final OmidHelper ALTERNATE = new OmidHelper();
    public static final OmidHelper FALLBACK = new OmidHelper();
    public static final SampleQueue sampleQueue = new SampleQueue(2);
    public static final TimeSource timeSource = new TimeSource(1);

    public OmidHelper(ECPrivateKey eCPrivateKey, byte[] bArr, String str, int i, EllipticCurves.PointFormatType pointFormat) {
    }

    public OmidHelper() {
    }

    // Returns the header, the 16-bit little-endian pre-skip (bytes 10-11, at 48 kHz) in nanoseconds
    // and a fixed pre-roll of 80 ms in nanoseconds, each long in native byte order.
    public static List buildInitializationData(byte[] header) {
        // Needs at least 12 header bytes. Example: byte 10 = 0x38 and byte 11 = 0x01 give 312
        // samples, and 312 * 1e9 / 48000 = 6,500,000 ns; the long multiplier keeps the product
        // from overflowing an int.
        byte high = header[11];
        byte low = header[10];
        ArrayList list = new ArrayList<>(3);
        list.add(header);
        list.add(longToBytes(((high & 0xff) << 8 | low & 0xff) * 1000000000L / 48000L));
        list.add(longToBytes(80000000L));
        return list;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onWarning(String message) {
    }

    @Override
    public int getLevel() {
        // Fixed level that no configuration changes.
        return 2;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public Object get() {
        SettingsSource source = SettingsHolder.DEFAULT;
        // Reads the current value from the shared ConfigHolder supplier; a supplied object that is
        // not a ConfigValue fails the cast.
        return ((ConfigValue) ConfigHolder.INSTANCE.supplier.get()).getValue();
    }

    public static final List optStringList(JSONObject json, String key) throws JSONException {
        List list;
        JSONArray array = json.optJSONArray(key);
        // A missing key or a non-array value returns null rather than an empty list; otherwise the
        // copy is unmodifiable.
        if (array != null) {
            list = new ArrayList(array.length());
            int length = array.length();
            for (int i = 0; i < length; i++) {
                list.add(array.getString(i));
            }
            list = Collections.unmodifiableList(list);
        } else {
            list = null;
        }
        return list;
    }

    public static void logError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    public static byte[] longToBytes(long value) {
        // Long.BYTES is 8, and native order makes the byte layout follow the device's endianness.
        return ByteBuffer.allocate(Long.BYTES).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    @Override
    public Component[] createComponents() {
        int apiLevel = DeviceInfo.API_LEVEL;
        // Returns two new components each time, the second built with flag 0.
        return new Component[]{new DefaultComponent(), new FlaggedComponent(0)};
    }

    @Override
    public void handle(Object obj) {
        ((Refreshable) obj).refresh();
    }

    @Override
    public void release(Object obj) {
        ((Destroyable) obj).destroy();
    }
}
