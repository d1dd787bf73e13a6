/*
 * Exercises the static helpers of MediaUtils under Robolectric. They read fields from a request
 * wrapped through RequestConfig and RequestInfo, check and extend an SQLite table's columns, and
 * narrow a database file's permissions. Other helpers cover XmlPullParser tags, MediaFormat keys,
 * audio bit fields read from a ParsableBitArray, capacity growth, and the shared INSTANCE_ONE and
 * INSTANCE_TWO objects. Each test builds its own inputs, so the tests share only the temporary
 * folder rule and Robolectric's captured log.
 */
package app.core;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Xml;
import com.google.android.gms.internal.ads.zzbfd;
import androidx.media3.common.util.ParsableBitArray;
import internal.RequestConfig;
import internal.RequestInfo;
import java.io.File;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.crypto.KeyAgreement;
import measurement.Monitor;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
  /**
   * Gives each test a fresh directory that is removed afterwards, so the database file in
   * restrictDatabaseFileLeavesOwnerOnly starts with no leftover permissions.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Wraps the four values in zzbfd, then RequestConfig, then RequestInfo, which is the shape the
   * MediaUtils request getters take; any of the four may be null.
   */
  private static RequestInfo request(Bundle extras, String text, Object h, Object m) {
    return new RequestInfo(new RequestConfig(new zzbfd(extras, text, h, m)));
  }

  /**
   * Builds a request whose extras hold only query_info_type, so getQueryInfoType sees nothing
   * else.
   */
  private static RequestInfo queryType(String type) {
    Bundle b = new Bundle();
    b.putString("query_info_type", type);
    return request(b, null, null, null);
  }

  @Test
  public void requestFields() {
    // A requester_type_ prefix is stripped and the suffix is kept, so requester_type_3 gives 3;
    // any other value passes through unchanged.
    assertEquals("3", MediaUtils.getQueryInfoType(queryType("requester_type_3")));
    assertEquals("0", MediaUtils.getQueryInfoType(queryType("requester_type_0")));
    assertEquals("custom", MediaUtils.getQueryInfoType(queryType("custom")));
    // An empty type, absent extras and a null request all fall back to unspecified.
    assertEquals("unspecified", MediaUtils.getQueryInfoType(queryType("")));
    assertEquals("unspecified", MediaUtils.getQueryInfoType(request(null, null, null, null)));
    assertEquals("unspecified", MediaUtils.getQueryInfoType(null));

    // The request text comes back as is, and a null request gives the empty string rather than
    // null.
    assertEquals("req", MediaUtils.getRequestString(request(null, "req", null, null)));
    assertEquals("", MediaUtils.getRequestString(null));

    // Either of the last two request values alone is enough for renderable content; with both
    // null, or with no request at all, the answer is false.
    assertTrue(MediaUtils.hasRenderableContent(request(null, null, "h", null)));
    assertTrue(MediaUtils.hasRenderableContent(request(null, null, null, "m")));
    assertFalse(MediaUtils.hasRenderableContent(request(null, null, null, null)));
    assertFalse(MediaUtils.hasRenderableContent(null));
  }

  @Test
  public void verifyTableCreatesAddsOptionalAndRefusesMissing() {
    Monitor monitor = new Monitor();
    // A null path gives an in-memory database, so nothing touches disk and each run starts without
    // tables.
    SQLiteDatabase db = SQLiteDatabase.create(null);
    // Holds a column name followed by the statement that adds it; c is absent from the create
    // statement, so its ALTER has to run.
    String[] optional = {"c", "ALTER TABLE t ADD COLUMN c INTEGER"};
    // Table t does not exist yet, so verifyTable runs the create statement, checks the required
    // columns a and b, and then adds c.
    MediaUtils.verifyTable(monitor, db, "t", "CREATE TABLE t (a TEXT, b INTEGER, x TEXT)", "a,b", optional);
    Cursor cursor = db.rawQuery("SELECT * FROM t", null);
    // The ALTER appends c after the created columns, which gives the order a, b, x, c.
    assertEquals(Arrays.asList("a", "b", "x", "c"), Arrays.asList(cursor.getColumnNames()));
    cursor.close();
    // The leftover column x is only warned about.
    assertTrue(ShadowLog.getLogsForTag("Measurement").stream()
        .anyMatch(l -> l.msg.contains("Table has extra columns") && l.msg.contains("x")));
    // Existing table: the create statement is not run, a present optional column is not re-added.
    db.execSQL("CREATE TABLE u (a TEXT, c INTEGER)");
    // Table u already exists, so the create statement that would define z is skipped, and c is not
    // added again because it is already present; a second ADD COLUMN for c would make SQLite fail.
    MediaUtils.verifyTable(monitor, db, "u", "CREATE TABLE u (z TEXT)", "a",
        new String[] {"c", "ALTER TABLE u ADD COLUMN c INTEGER"});
    // The required list names zz, which u lacks, so verifyTable throws with both the table and the
    // column in the message.
    SQLiteException e = assertThrows(SQLiteException.class,
        () -> MediaUtils.verifyTable(monitor, db, "u", "unused", "a,zz", null));
    assertTrue(e.getMessage().contains("Table u is missing required column: zz"));
    // A null monitor is rejected up front with IllegalArgumentException before any schema work.
    assertThrows(IllegalArgumentException.class,
        () -> MediaUtils.verifyTable(null, db, "t", "", "a", null));
    db.close();
  }

  @Test
  public void restrictDatabaseFileLeavesOwnerOnly() throws Exception {
    File file = new File(tmp.getRoot(), "m.db");
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
    // Opening the database creates the file; it is then made readable and writable by everyone so
    // that the narrowing can be seen.
    Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-rw-rw-"));
    // restrictDatabaseFile takes the open database rather than a path, and must leave only the
    // owner's read and write bits.
    MediaUtils.restrictDatabaseFile(new Monitor(), db);
    db.close();
    assertEquals(PosixFilePermissions.fromString("rw-------"),
        Files.getPosixFilePermissions(file.toPath()));
  }

  @Test
  public void xmlTagHelpers() throws Exception {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(new StringReader("<a x=\"1\" y=\"2\"></a>"));
    // next moves from the document start to the start tag of a, the only point where the attribute
    // lookups apply.
    parser.next();
    assertTrue(MediaUtils.isStartTagNamed(parser, "a"));
    assertFalse(MediaUtils.isStartTagNamed(parser, "b"));
    assertFalse(MediaUtils.isEndTagNamed(parser, "a"));
    assertEquals("2", MediaUtils.findAttributeValue(parser, "y"));
    // An attribute the tag lacks gives null rather than an exception.
    assertNull(MediaUtils.findAttributeValue(parser, "z"));
    // The empty element's end tag comes next, which flips the result of both tag checks.
    parser.next();
    assertTrue(MediaUtils.isEndTagNamed(parser, "a"));
    assertFalse(MediaUtils.isStartTagNamed(parser, "a"));
  }

  @Test
  public void mediaFormatHelpers() {
    MediaFormat format = new MediaFormat();
    // The value -1 counts as absent, so no width key is written.
    MediaUtils.setIntegerIfPresent(format, "width", -1);
    assertFalse(format.containsKey("width"));
    MediaUtils.setIntegerIfPresent(format, "height", 480);
    assertEquals(480, format.getInteger("height"));
    // Each array becomes csd-N in list order, starting at csd-0, and no key is written past the
    // list's end.
    MediaUtils.setCodecSpecificData(format, Arrays.asList(new byte[] {1, 2}, new byte[] {3}));
    assertEquals(ByteBuffer.wrap(new byte[] {1, 2}), format.getByteBuffer("csd-0"));
    assertEquals(ByteBuffer.wrap(new byte[] {3}), format.getByteBuffer("csd-1"));
    assertFalse(format.containsKey("csd-2"));
  }

  @Test
  public void audioBitFields() {
    // 00010 -> object type 2; 11111 000001 -> escape, 32 + 1.
    assertEquals(2, MediaUtils.readAudioObjectType(new ParsableBitArray(new byte[] {0b00010000})));
    assertEquals(33, MediaUtils.readAudioObjectType(new ParsableBitArray(new byte[] {(byte) 0xF8, 0x20})));
    // The top four bits are a table index: 0x30 starts with 0011, which is index 3 and gives
    // 48000.
    assertEquals(48000, MediaUtils.readSamplingFrequency(new ParsableBitArray(new byte[] {0x30})));
    // 0xC0 starts with 1100, which is index 12 and gives 7350.
    assertEquals(7350, MediaUtils.readSamplingFrequency(new ParsableBitArray(new byte[] {(byte) 0xC0})));
    // Index 15: an explicit 24-bit frequency follows.
    assertEquals(0x012345,
        MediaUtils.readSamplingFrequency(new ParsableBitArray(new byte[] {(byte) 0xF0, 0x12, 0x34, 0x50})));
    // Index 13, from the leading 1101 of 0xD0, is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> MediaUtils.readSamplingFrequency(new ParsableBitArray(new byte[] {(byte) 0xD0})));
  }

  @Test
  public void expandCapacity() {
    assertEquals(3, MediaUtils.expandCapacity(2));
    assertEquals(17, MediaUtils.expandCapacity(12));
    assertEquals(Integer.MAX_VALUE, MediaUtils.expandCapacity(1 << 30));
  }

  @Test
  public void applyAcceptAndCreateInstance() throws Exception {
    JSONObject json = new JSONObject().put("k", 1);
    // apply hands back the very object it was given and logs the JSON in indented form, which is
    // why the expected text has a space after the colon.
    assertSame(json, MediaUtils.INSTANCE_ONE.apply(json));
    assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"k\": 1")));

    AtomicBoolean done = new AtomicBoolean();
    // accept has run the task before it returns, so done is already set without any waiting.
    MediaUtils.INSTANCE_TWO.accept((tasks.Task) () -> done.set(true));
    assertTrue(done.get());

    // With a null provider, getInstance picks any installed DH implementation. With a provider, it
    // uses exactly that one, which is checked here with the first provider registered for
    // KeyAgreement.DH.
    KeyAgreement any = (KeyAgreement) MediaUtils.INSTANCE_ONE.getInstance("DH", null);
    assertEquals("DH", any.getAlgorithm());
    java.security.Provider provider = Security.getProviders("KeyAgreement.DH")[0];
    assertSame(provider,
        ((KeyAgreement) MediaUtils.INSTANCE_ONE.getInstance("DH", provider)).getProvider());
  }
}
