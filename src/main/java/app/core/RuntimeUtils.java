/*
 * Static helpers for binary search over sorted primitive arrays, capacity rounding, null-safe
 * equality, cursor column lookup, an app permission check, script-array filter and reduce, and a
 * backward scan for a ZIP end-of-central-directory record. Instances act as shared value holders
 * whose getValue reads the active feature flag and whose release calls onReset.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.Pair;

import androidx.core.content.PermissionChecker;

import common.Component;
import common.ObjectReleaser;
import common.ReleasableListener;
import common.TaskExecutor;

import androidx.core.app.AppOpsManagerCompat;

import compat.AppOpsCompat;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.runtime.CallContext;
import js.FeatureFlags;
import js.JsArray;
import js.JsFailure;
import js.JsNumber;
import app.runtime.JsValue;
import app.runtime.NativeObject;

import providers.Provider2;
import providers.ProviderRegistry;
import providers.ProviderState;

public class RuntimeUtils implements ValueHolder, Provider2, ObjectReleaser, Component {
  public static final RuntimeUtils FIRST_INSTANCE = new RuntimeUtils();
  public static final RuntimeUtils SECOND_INSTANCE = new RuntimeUtils();
  /**
   * Shared zero-length arrays that callers can reuse instead of allocating empty ones.
   */
  public static final int[] EMPTY_INT_ARRAY = new int[0];
  public static final long[] EMPTY_LONG_ARRAY = new long[0];
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final RuntimeUtils THIRD_INSTANCE = new RuntimeUtils();
  public static final TaskExecutor SERIAL_EXECUTOR = new TaskExecutor(1);
  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
  public static final RuntimeUtils FOURTH_INSTANCE = new RuntimeUtils();

  /**
   * Searches the first size entries, which must be sorted ascending, returning a matching index or
   * the complement of the insertion point. For [1, 3, 5] and 4: mid 1 holds 3 so low becomes 2,
   * mid 2 holds 5 so high becomes 1, giving ~2, or -3. With duplicates any matching index may come
   * back.
   */
  public static int binarySearchInt(int[] array, int size, int value) {
    int high = size - 1;
    int low = 0;
    while (low <= high) {
      int mid = (low + high) >>> 1;
      int midValue = array[mid];
      if (midValue < value) {
        low = mid + 1;
      } else {
        if (midValue <= value) {
          return mid;
        }
        high = mid - 1;
      }
    }
    return ~low;
  }

  /**
   * Same search over longs; a negative result r means the value belongs at ~r.
   */
  public static int binarySearchLong(long[] array, int size, long value) {
    int high = size - 1;
    int low = 0;
    while (low <= high) {
      int mid = (low + high) >>> 1;
      long midValue = array[mid];
      if (midValue < value) {
        low = mid + 1;
      } else {
        if (midValue <= value) {
          return mid;
        }
        high = mid - 1;
      }
    }
    return ~low;
  }

  /**
   * True for the same reference, including both null; a null obj with a non-null other gives
   * false.
   */
  public static boolean objectEquals(Object obj, Object other) {
    return obj == other || (obj != null && obj.equals(other));
  }

  /**
   * Falls back to the backtick-quoted name; if neither form exists, getColumnIndexOrThrow throws
   * IllegalArgumentException.
   */
  public static int getColumnIndexCompat(Cursor cursor, String columnName) {
    int columnIndex = cursor.getColumnIndex(columnName);
    if (columnIndex >= 0) {
      return columnIndex;
    }
    return cursor.getColumnIndexOrThrow("`" + columnName + "`");
  }

  /**
   * Returns the smallest 2^shift - 12, for shift 4 to 31, that is at least size: 20 stays 20 while
   * 21 becomes 52. At shift 31 the int arithmetic wraps to 2147483636, and anything larger is
   * returned unchanged.
   */
  public static int alignCapacity(int size) {
    for (int shift = 4; shift < 32; shift++) {
      int candidate = (1 << shift) - 12;
      if (size <= candidate) {
        return candidate;
      }
    }
    return size;
  }

  /**
   * Rounds through the byte size and back: 3 ints are 12 bytes, rounded to 20, giving 5 elements.
   */
  public static int alignIntArraySize(int size) {
    return alignCapacity(size * Integer.BYTES) / Integer.BYTES;
  }

  /**
   * The division truncates, so 2 longs (16 bytes, rounded to 20) stay 2.
   */
  public static int alignLongArraySize(int size) {
    return alignCapacity(size * Long.BYTES) / Long.BYTES;
  }

  /**
   * Returns PERMISSION_DENIED when the plain permission check fails, GRANTED when the permission
   * has no app op (always below API 23), and otherwise GRANTED or DENIED_APP_OP depending on
   * whether the app op mode is MODE_ALLOWED.
   */
  public static int checkAppPermission(Context context, String permission) {
    int myPid = Process.myPid();
    int myUid = Process.myUid();
    String packageName = context.getPackageName();
    if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
      return PermissionChecker.PERMISSION_DENIED;
    }
    String permissionToOp =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? AppOpsManager.permissionToOp(permission) : null;
    int mode = AppOpsManager.MODE_ALLOWED;
    if (permissionToOp == null) {
      return PermissionChecker.PERMISSION_GRANTED;
    }
    // Without a package name the first package for this uid is used; a uid with no packages is
    // denied.
    if (packageName == null) {
      String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
      if (packagesForUid == null || packagesForUid.length <= 0) {
        return PermissionChecker.PERMISSION_DENIED;
      }
      packageName = packagesForUid[0];
    }
    boolean isSelf = false;
    if (Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
      isSelf = true;
    }
    if (isSelf) {
      // From API 29 the op must be allowed for the calling uid and then for this uid under the
      // context's op package name.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        AppOpsManager appOpsManager = AppOpsCompat.Api29.getAppOpsManager(context);
        mode =
            AppOpsCompat.Api29.checkOp(
                appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
        if (mode == AppOpsManager.MODE_ALLOWED) {
          mode =
              AppOpsCompat.Api29.checkOp(
                  appOpsManager, permissionToOp, myUid,
                  AppOpsCompat.Api29.getOpPackageName(context));
        }
      } else {
        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
      }
    } else {
      mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
    }
    if (mode == AppOpsManager.MODE_ALLOWED) {
      return PermissionChecker.PERMISSION_GRANTED;
    }
    return PermissionChecker.PERMISSION_DENIED_APP_OP;
  }

  // Stops at the first result equal to stopWhen; keeps results equal to keepWhen, or all of them
  // when keepWhen is null.
  public static JsArray filterArray(
      JsArray array,
      CallContext callContext,
      NativeObject callback,
      Boolean stopWhen,
      Boolean keepWhen) {
    // Each kept callback result is set at its source index rather than appended; only indices the
    // array has are visited, and the callback receives the element, its index and the array.
    JsArray filtered = new JsArray();
    Iterator<Integer> indices = array.indices();
    while (indices.hasNext()) {
      int index = indices.next().intValue();
      if (array.has(index)) {
        JsValue result =
            callback.invoke(callContext,
                Arrays.asList(new JsValue[]{
                    array.get(index), new JsNumber((double) index), array}));
        if (result.toBoolean().equals(stopWhen)) {
          return filtered;
        }
        if (keepWhen == null || result.toBoolean().equals(keepWhen)) {
          filtered.set(index, result);
        }
      }
    }
    return filtered;
  }

  /**
   * Takes a callback that must evaluate to a NativeObject plus an optional initial value. Throws
   * IllegalArgumentException for a non-callable callback or a failed initial value, and
   * IllegalStateException for an empty array with no initial value or for any failed callback
   * call.
   */
  public static JsValue reduceArray(JsArray array, CallContext callContext, List args,
      boolean leftToRight) {
    JsValue accumulator;
    ArgumentCounts.checkAtLeast("reduce", 1, args);
    ArgumentCounts.checkAtMost("reduce", 2, args);
    JsValue callbackValue = callContext.evaluate((JsValue) args.get(0));
    if (callbackValue instanceof NativeObject) {
      NativeObject callback = (NativeObject) callbackValue;
      if (args.size() == 2) {
        accumulator = callContext.evaluate((JsValue) args.get(1));
        if (accumulator instanceof JsFailure) {
          throw new IllegalArgumentException("Failed to parse initial value");
        }
      } else if (array.length() != 0) {
        accumulator = null;
      } else {
        throw new IllegalStateException("Empty array with no initial value error");
      }
      int length = array.length();
      int index = leftToRight ? 0 : length - 1;
      int end = leftToRight ? length - 1 : 0;
      int step = leftToRight ? 1 : -1;
      if (accumulator == null) {
        accumulator = array.get(index);
        index += step;
      }
      // With no initial value the first element in the walk direction seeds the accumulator. Right
      // to left over length 3, seeding from 2 leaves 1 and 0 to visit, and -1 stops because (0 -
      // -1) * -1 is negative. An empty array with an initial value runs no iterations and returns
      // it.
      while (((end - index) * step) >= 0) {
        if (array.has(index)) {
          accumulator = callback.invoke(callContext,
              Arrays.asList(new JsValue[]{accumulator, array.get(index),
                  new JsNumber((double) index), array}));
          if (accumulator instanceof JsFailure) {
            throw new IllegalStateException("Reduce operation failed");
          }
        }
        index += step;
      }
      return accumulator;
    }
    throw new IllegalArgumentException("Callback should be a method");
  }

  /**
   * Reads the file's last 22 + min(maxCommentSize, length - 22) bytes and returns a slice starting
   * at the record plus its absolute file offset, or null for files under 22 bytes or when no
   * record is found. For a 100-byte file with a large limit, the whole file is read from offset 0.
   */
  public static Pair findZipEndRecord(RandomAccessFile randomAccessFile, int maxCommentSize)
      throws IOException {
    long length = randomAccessFile.length();
    if (length < 22) {
      return null;
    }
    long min = Math.min(maxCommentSize, length - 22);
    ByteBuffer buffer = ByteBuffer.allocate(((int) min) + 22);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    long bufferStart = length - buffer.capacity();
    randomAccessFile.seek(bufferStart);
    randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
    requireLittleEndian(buffer);
    int capacity = buffer.capacity();
    int recordOffset = -1;
    if (capacity >= 22) {
      int lastOffset = capacity - 22;
      int maxComment = Math.min(lastOffset, 65535);
      // Scans backwards from the latest possible position and accepts the first record whose
      // stored comment length equals the bytes after it; the char cast reads that field as
      // unsigned.
      for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
        int offset = lastOffset - commentLength;
        // 101010256 is the end of central directory signature; its comment length sits at +20.
        if (buffer.getInt(offset) == 101010256
            && (char) buffer.getShort(offset + 20) == commentLength) {
          recordOffset = offset;
          break;
        }
      }
    }
    if (recordOffset == -1) {
      return null;
    }
    ((Buffer) buffer).position(recordOffset);
    // Index 0 of the slice is the record's first byte; slice defaults to big endian, so the order
    // is set again.
    ByteBuffer slice = buffer.slice();
    slice.order(ByteOrder.LITTLE_ENDIAN);
    return Pair.create(slice, Long.valueOf(bufferStart + recordOffset));
  }

  public static void requireLittleEndian(ByteBuffer byteBuffer) {
    if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
  }

  /**
   * Reads the current active flag; release below calls onReset, and a non-ReleasableListener
   * argument fails the cast.
   */
  @Override
  public Object getValue() {
    // The registry state is read but not used.
    ProviderState state = ProviderRegistry.state;
    return FeatureFlags.INSTANCE.current().activeFlag();
  }

  @Override
  public void release(Object obj) {
    ((ReleasableListener) obj).onReset();
  }
}
