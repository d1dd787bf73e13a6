/*
 * Tests AssetTask in three forms. The first reads a named asset through ResourceReader into a
 * ResourceCallback. The second asks the bound measurement service to bundle an event and returns
 * the bytes through a ResultCallback. The third queues a service request that carries the app's
 * metadata. In every case shown, failures come back through the callback as a failure code or a
 * Bundle without bytes, and service failures are also logged under the "FA" tag.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.RemoteException;
import app.runtime.ResultCallback;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzau;
import g3.MeasurementApi;
import g3.ServiceBinder;
import g3.ServiceRequestTask;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AssetTaskTest {

    /** Records what a ResourceCallback hears: the bytes, or "failure a,b". */
    static final class Recorder implements ResourceCallback {
        /**
         * Entries keep call order, so each one lines up with the task that produced it, and its
         * type tells success bytes from failure strings.
         */
        final List<Object> heard = new ArrayList<>();

        @Override
        public void onSuccess(byte[] contents) {
            heard.add(contents);
        }

        @Override
        public void onFailure(int status, int source) {
            heard.add("failure " + status + "," + source);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Bundle> results = new ArrayList<>();
    /**
     * results collects the bundles in call order; JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private final ResultCallback callback = results::add;

    /** A context whose assets are those of an apk the test writes, holding assets/default_container. */
    private Context contextWithAsset(byte[] contents) throws Exception {
        // The apk is a plain zip, and only the entry's path under assets/ matters for asset
        // lookup.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/default_container"));
            zip.write(contents);
        }
        // AssetManager's constructor and addAssetPath are not public API, so both are reached by
        // reflection to make the temporary apk an asset source.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden; everything else still goes to the Robolectric application.
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void defaultAssetIsReadOrFailsWithCodeTwo() throws Exception {
        byte[] contents = "{\"resource\":1}".getBytes(StandardCharsets.UTF_8);
        // ServiceContext wraps the asset-bearing context, so ResourceReader reads from the test
        // apk.
        ResourceReader reader = new ResourceReader(new ServiceContext(contextWithAsset(contents), null));
        Recorder recorder = new Recorder();

        new AssetTask(reader, "GTM-ABC", "default_container", recorder).run();
        // A missing asset and a null asset name both report failure with status 0 and source 2,
        // rather than throwing.
        new AssetTask(reader, "GTM-ABC", "no_such_asset", recorder).run();
        new AssetTask(reader, "GTM-ABC", null, recorder).run();

        assertArrayEquals(contents, (byte[]) recorder.heard.get(0));
        assertEquals(List.of("failure 0,2", "failure 0,2"), recorder.heard.subList(1, 3));
    }

    private MeasurementApi api() {
        // Each call builds a new service, so each test gets its own MeasurementApi with no service
        // bound.
        return new AppMeasurementDynamiteService(app).host.measurementApi();
    }

    private static String lastLog() {
        // ShadowLog keeps Log calls per tag with the newest entry last, so this reads what the
        // latest run logged.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void eventIsBundledThroughTheBoundService() throws Exception {
        MeasurementApi api = api();
        // A plain ServiceBinder answers bundleEvent with a JSON encoding of the event, which the
        // assertions below parse.
        api.service = new ServiceBinder();
        Bundle params = new Bundle();
        params.putLong("value", 3L);

        // The task asks the bound service to bundle the event for "app-id" and hands the reply to
        // callback under the "bytes" key.
        new AssetTask(api, new zzau("purchase", params, "app", 7L), "app-id", callback).run();

        JSONObject bundled = new JSONObject(new String(results.get(0).getByteArray("bytes"), StandardCharsets.UTF_8));
        assertEquals("purchase", bundled.getString("name"));
        assertEquals("app-id", bundled.getString("app_id"));
        assertEquals(3L, bundled.getJSONObject("params").getLong("value"));
        // A successful call records a nonzero lastServiceCall, while a failed one leaves it at 0,
        // as the next test checks.
        assertTrue(api.lastServiceCall > 0);
    }

    @Test
    public void unboundOrFailingServiceGivesNullAndLogs() {
        MeasurementApi api = api();
        zzau event = new zzau("purchase", new Bundle(), "app", 7L);

        // With no service bound, the task logs and discards the event instead of calling out.
        new AssetTask(api, event, "app-id", callback).run();
        assertEquals("Discarding data. Failed to send event to service to bundle", lastLog());

        // Overriding bundleEvent makes the bound service throw RemoteException, as a dead remote
        // process would.
        api.service = new ServiceBinder() {
            @Override
            public byte[] bundleEvent(zzau e, String appId) throws RemoteException {
                throw new RemoteException("service died");
            }
        };
        new AssetTask(api, event, "app-id", callback).run();
        assertTrue(lastLog().startsWith("Failed to send event to the service to bundle: "));
        assertTrue(lastLog().contains("service died"));

        // Both failed runs still answer the callback, each with a Bundle lacking bytes.
        assertEquals(2, results.size());
        assertNull(results.get(0).getByteArray("bytes"));
        assertNull(results.get(1).getByteArray("bytes"));
        assertEquals("a failed call is not recorded", 0L, api.lastServiceCall);
    }

    @Test
    public void serviceRequestIsQueuedWithAppMetadata() throws Exception {
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService(app);
        MeasurementApi api = service.host.measurementApi();

        // This form runs on the host's worker, so it is submitted there and awaited with get
        // before the queue is inspected.
        service.host.worker.submit(new AssetTask(service, callback, "origin", "expression")).get();

        ServiceRequestTask request = (ServiceRequestTask) api.pending.get(0);
        assertEquals(app.getPackageName(), request.appMetadata.appId);
        assertEquals("origin", request.first);
        assertEquals("expression", request.second);
        // Queuing the request by itself sends nothing through callback.
        assertTrue(results.isEmpty());
    }
}
