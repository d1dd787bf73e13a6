/*
 * Covers RuntimeUtils helpers for searching sorted arrays, rounding capacities, looking up cursor
 * columns, checking permissions together with app ops, and locating a ZIP file's end record. The
 * zip helper writes a real archive into the temporary folder, so findZipEndRecord sees the exact
 * trailer that ZipOutputStream produces, with or without an archive comment.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.database.MatrixCursor;
import android.os.Process;
import android.util.Pair;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuntimeUtilsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void binarySearch() {
    int[] ints = {1, 3, 7, 9};
    // Results follow the Arrays.binarySearch convention: the index when the key is found,
    // otherwise the bitwise complement of the insertion point, so 5, which falls between 3 and 7,
    // gives ~2.
    assertEquals(1, RuntimeUtils.binarySearchInt(ints, 3, 3));
    assertEquals(~2, RuntimeUtils.binarySearchInt(ints, 3, 5));
    // Only the first size entries are searched.
    assertEquals(~3, RuntimeUtils.binarySearchInt(ints, 3, 9));
    // 0 sorts before every entry, which gives ~0, that is -1.
    assertEquals(~0, RuntimeUtils.binarySearchInt(ints, 3, 0));
    long[] longs = {1L, 3L, 7L};
    assertEquals(2, RuntimeUtils.binarySearchLong(longs, 3, 7L));
    // 2 would be inserted at index 1 and 8 after all three entries, at index 3.
    assertEquals(~1, RuntimeUtils.binarySearchLong(longs, 3, 2L));
    assertEquals(~3, RuntimeUtils.binarySearchLong(longs, 3, 8L));
  }

  @Test
  public void alignCapacityAndArraySizes() {
    // The rounding is not to the next multiple of four: 20 stays 20 but 21 becomes 52, and the top
    // int value is returned unchanged.
    assertEquals(4, RuntimeUtils.alignCapacity(1));
    assertEquals(20, RuntimeUtils.alignCapacity(20));
    assertEquals(52, RuntimeUtils.alignCapacity(21));
    assertEquals(Integer.MAX_VALUE, RuntimeUtils.alignCapacity(Integer.MAX_VALUE));
    // For the element-count variants, 5 ints stay 5 while 6 ints become 13, and 3 longs become 6.
    assertEquals(5, RuntimeUtils.alignIntArraySize(5));
    assertEquals(13, RuntimeUtils.alignIntArraySize(6));
    assertEquals(6, RuntimeUtils.alignLongArraySize(3));
  }

  @Test
  public void getColumnIndexCompat() {
    // The second column name is wrapped in backticks, yet the lookup still finds it by the bare
    // name b.
    MatrixCursor cursor = new MatrixCursor(new String[] {"a", "`b`"});
    assertEquals(0, RuntimeUtils.getColumnIndexCompat(cursor, "a"));
    assertEquals(1, RuntimeUtils.getColumnIndexCompat(cursor, "b"));
    // An unknown column throws, unlike Cursor.getColumnIndex, which returns -1.
    assertThrows(IllegalArgumentException.class, () -> RuntimeUtils.getColumnIndexCompat(cursor, "c"));
  }

  @Test
  public void checkAppPermission() {
    Application app = RuntimeEnvironment.getApplication();
    // The result is 0 when granted, -1 when the permission itself is missing, and -2 when the
    // permission is granted but its app op is not allowed.
    assertEquals(-1, RuntimeUtils.checkAppPermission(app, Manifest.permission.CAMERA));
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
    assertEquals(0, RuntimeUtils.checkAppPermission(app, Manifest.permission.CAMERA));
    // No app op for INTERNET: granted on the permission alone.
    assertEquals(0, RuntimeUtils.checkAppPermission(app, Manifest.permission.INTERNET));
    // Setting the camera op to MODE_IGNORED for this app's uid and package is what turns the
    // granted camera check into -2.
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_CAMERA,
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    assertEquals(-2, RuntimeUtils.checkAppPermission(app, Manifest.permission.CAMERA));
  }

  /**
   * Writes a one-entry archive and sets its comment before closing, so the comment lands in the
   * end record's trailing field.
   */
  private RandomAccessFile zip(String comment) throws Exception {
    File file = tmp.newFile();
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
      out.putNextEntry(new ZipEntry("e.txt"));
      out.write("hello".getBytes("UTF-8"));
      out.closeEntry();
      if (comment != null) out.setComment(comment);
    }
    return new RandomAccessFile(file, "r");
  }

  @Test
  public void findZipEndRecord() throws Exception {
    for (String comment : new String[] {null, "a zip comment"}) {
      try (RandomAccessFile file = zip(comment)) {
        int commentLength = comment == null ? 0 : comment.length();
        // The end record is 22 bytes plus the comment, so it starts 22 + commentLength bytes
        // before the end of the file; 100 is the largest comment length to search through.
        Pair<ByteBuffer, Long> found = RuntimeUtils.findZipEndRecord(file, 100);
        assertEquals(file.length() - 22 - commentLength, found.second.longValue());
        // Offset 0 holds the end-of-central-directory signature and offset 20 holds the comment
        // length, both read in the little-endian order the buffer is set to.
        assertEquals(0x06054b50, found.first.getInt(0));
        assertEquals(commentLength, found.first.getShort(20));
        assertEquals(ByteOrder.LITTLE_ENDIAN, found.first.order());
        // The 13-character comment is longer than the 5-byte search limit, so the record is not
        // found and the result is null.
        if (comment != null) assertNull(RuntimeUtils.findZipEndRecord(file, 5));
      }
    }
    File shortFile = tmp.newFile();
    // 21 bytes cannot hold a 22-byte record, so the result is null.
    java.nio.file.Files.write(shortFile.toPath(), new byte[21]);
    try (RandomAccessFile file = new RandomAccessFile(shortFile, "r")) {
      assertNull(RuntimeUtils.findZipEndRecord(file, 100));
    }
    // 40 zero bytes are long enough but contain no signature, which also gives null.
    java.nio.file.Files.write(shortFile.toPath(), new byte[40]);
    try (RandomAccessFile file = new RandomAccessFile(shortFile, "r")) {
      assertNull(RuntimeUtils.findZipEndRecord(file, 100));
    }
  }

  @Test
  public void requireLittleEndian() {
    // A freshly allocated ByteBuffer is big-endian, so only the one explicitly set to
    // LITTLE_ENDIAN passes.
    RuntimeUtils.requireLittleEndian(ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN));
    assertThrows(IllegalArgumentException.class,
        () -> RuntimeUtils.requireLittleEndian(ByteBuffer.allocate(1)));
  }
}
