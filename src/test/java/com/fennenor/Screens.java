/*
 * Gathers what the screen tests do against a running Robolectric activity: advancing the paused
 * main looper, reading the shown bitmap, clicking a view and reading back the intent it started,
 * and checking the save and share buttons end to end. save and share both list the JPEG files the
 * process holds open before clicking and again afterwards, so a stream the screen forgets to close
 * fails the test. saveRefused swaps in a MediaStore provider with no rows to drive the failure
 * path. FileProvider's root cache is static and outlives a test, so forgetFileProviderRoots must
 * run when the files directory changes.
 */
package com.fennenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: timers, the shown card, clicks that open screens, save and share. */
final class Screens {
    /**
     * Ordered Sunday first to match Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY =
     * 7.
     */
    static final int[] BADGES = {R.drawable.dom, R.drawable.seg, R.drawable.ter, R.drawable.qua,
            R.drawable.qui, R.drawable.sex, R.drawable.sab};

    /** Today's weekday badge. */
    static int badge() {
        // Subtracting one turns the 1-based weekday into an index, e.g. MONDAY (2) gives index 1,
        // R.drawable.seg.
        return BADGES[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** FileProvider keeps an authority's roots for the whole process, but each test has its own files dir. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private static map from authority to its roots; the lookup is
        // by field name, so a renamed field throws NoSuchFieldException here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idleFor(long millis) {
        // Posted and delayed runnables on the paused main looper run only when its clock is
        // advanced; idleFor runs every task that falls due within the given window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The bitmap the screen shows in its getDay view. */
    static Bitmap shown(Activity activity) {
        ImageView view = activity.findViewById(R.id.getDay);
        assertNotNull("no image shown", view.getDrawable());
        // The cast expects a BitmapDrawable; any other drawable type throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The colour in the middle of a placeholder drawable. */
    static int color(Context context, int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        // Sampling only the centre pixel tells a flat placeholder apart by its colour without
        // comparing whole bitmaps.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Clicks a view and gives the activity that was started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // consecutive clicks each see only their own start.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String opened(Activity activity, int id) {
        Intent intent = click(activity, id);
        // A click that started nothing gives null; an intent without a component would throw
        // NullPointerException on getComponent.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Saves through the screen's save button; checks the toast, the MediaStore row and its JPEG. */
    static void save(Activity activity, String displayName, int width, int height) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        // Listed before the click so that files already open from earlier work are not blamed on
        // this save.
        List<String> open = openJpegs();
        activity.findViewById(R.id.saveImage).performClick();
        assertNoneLeftOpen(open);
        assertEquals(activity.getString(R.string.saveImage), ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
        // Only the latest insert is checked, the one this click made, and it must target the
        // Pictures folder.
        assertEquals(Environment.DIRECTORY_PICTURES, inserts.get(inserts.size() - 1).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The row is found by display name and JPEG MIME type, and try-with-resources closes both
        // the cursor and the image stream.
        try (Cursor row = resolver.query(images, new String[] {BaseColumns._ID}, MediaStore.MediaColumns.DISPLAY_NAME
                + "=? AND " + MediaStore.MediaColumns.MIME_TYPE + "='image/jpeg'", new String[] {displayName}, null);
             InputStream jpeg = resolver.openInputStream(ContentUris.withAppendedId(images, row.moveToFirst() ? row.getLong(0) : -1))) {
            // decodeStream gives null for bytes that are not an image, which the next assertion
            // reports with the screen's name.
            Bitmap saved = BitmapFactory.decodeStream(jpeg);
            assertNotNull(activity.getLocalClassName() + ": no JPEG written", saved);
            assertEquals(width, saved.getWidth());
            assertEquals(height, saved.getHeight());
        }
    }

    /** The JPEG files the process holds open, one entry a descriptor. */
    static List<String> openJpegs() throws IOException {
        List<String> open = new ArrayList<>();
        // /proc/self/fd holds one symbolic link per descriptor this process has open, so this
        // works only where that Linux directory exists; elsewhere newDirectoryStream throws.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    String target = Files.readSymbolicLink(fd).toString();
                    // Only paths ending exactly in .jpg count; a .jpeg or other name is ignored.
                    if (target.endsWith(".jpg")) {
                        open.add(target);
                    }
                } catch (IOException closedMeanwhile) {
                    // the listing's own descriptor
                }
            }
        }
        return open;
    }

    /** Fails when a JPEG is open that was not open before. */
    static void assertNoneLeftOpen(List<String> before) throws IOException {
        List<String> left = openJpegs();
        // Removing each earlier entry once, not with removeAll, keeps duplicates: a file open
        // twice before and three times now leaves one entry, which fails the check.
        before.forEach(left::remove);
        // Comparing with an empty list makes the failure message show the paths left open.
        assertEquals("a JPEG left open", List.of(), left);
    }

    /** A MediaStore that gives no row: the save shows the not-saved toast. */
    static void saveRefused(Activity activity) {
        // Registers NoRows under the MediaStore authority in the shadow resolver, so the save's
        // insert gets a null URI and the screen must show the nosaveImage toast.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new NoRows());
        activity.findViewById(R.id.saveImage).performClick();
        assertEquals(activity.getString(R.string.nosaveImage), ShadowToast.getTextOfLatestToast());
    }

    /** Shares through the screen's send button; checks the chooser, the grant and the file. */
    static String share(Activity activity) throws IOException {
        List<String> open = openJpegs();
        // The send button must wrap its ACTION_SEND intent in a chooser; the inner intent is read
        // back from EXTRA_INTENT.
        Intent chooser = click(activity, R.id.sendImage);
        assertNoneLeftOpen(open);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", stream.getScheme());
        assertEquals("com.fennenor.fileprovider", stream.getAuthority());
        assertEquals("images", stream.getPathSegments().get(0));
        File file = new File(new File(activity.getFilesDir(), "images"), stream.getLastPathSegment());
        assertNotNull("shared file is no JPEG", BitmapFactory.decodeFile(file.getPath()));
        // The file name is returned so callers can compare what successive shares wrote.
        return stream.getLastPathSegment();
    }

    /**
     * Answers every query with a null cursor and every insert with a null URI, and deletes or
     * updates nothing.
     */
    static final class NoRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Screens() {
    }
}
