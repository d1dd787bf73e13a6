/*
 * Runnable that carries one of three deferred jobs, chosen by the type field that each constructor
 * sets. Type 0 opens a named file from the Android asset manager and hands the parsed stream, or a
 * failure code pair, to a ResourceCallback. Type 1 asks the bound measurement service to bundle an
 * event and forwards the resulting bytes, or null when nothing came back, to a ResultCallback from
 * a finally block. Type 2 builds app metadata and queues a ServiceRequestTask that carries two
 * strings and the callback. The four generic fields hold different objects for each type, so run()
 * casts them back according to type.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzp;

import app.runtime.ResultCallback;

import g3.MeasurementApi;
import g3.ServiceBinder;
import g3.ServiceRequestTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class AssetTask implements Runnable {
    // 0: load a default asset file, 1: bundle an event through the service, 2: queue a service request.
    public final int type;
    /**
     * Slots reused per type: owner is the ResourceReader, MeasurementApi or
     * AppMeasurementDynamiteService; name is the container id, app id or first string; payload is
     * the asset name, event or second string; receiver is the callback.
     */
    public final Object owner;
    public final String name;
    public final Object payload;
    public final Object receiver;

    /**
     * Type 0 constructor; assetName may be null, and run() then reports failure without touching
     * the assets.
     */
    public AssetTask(ResourceReader resourceReader, String containerId, String assetName, ResourceCallback resourceCallback) {
        this.type = 0;
        this.owner = resourceReader;
        this.name = containerId;
        this.payload = assetName;
        this.receiver = resourceCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ResourceReader reader = (ResourceReader) this.owner;
                String containerId = this.name;
                String assetName = (String) this.payload;
                ResourceCallback callback = (ResourceCallback) this.receiver;
                Objects.requireNonNull(reader);
                TagManagerLogger.logVerbose("Starting to load a default asset file from Disk.");
                if (assetName == null) {
                    TagManagerLogger.logVerbose("Default asset file is not specified. Not proceeding with the loading");
                } else {
                    try {
                        // The asset manager reads from the app's packaged assets, and a missing
                        // file shows up as an IOException that is handled below.
                        InputStream stream = reader.contextHolder.context.getAssets().open(assetName);
                        if (stream != null) {
                            callback.onSuccess(ResourceReader.readStream(stream));
                            return;
                        }
                        callback.onFailure(0, 2);
                        return;
                    } catch (IOException e) {
                        // Capacity hint: 42 is the length of the two fixed text pieces (30 + 12),
                        // so an 8-char id and a 10-char file name reserve 60 chars.
                        int containerIdLength = String.valueOf(containerId).length();
                        int assetNameLength = assetName.length();
                        TagManagerLogger.logError(new StringBuilder(containerIdLength + 42 + assetNameLength).append("Default asset file not found. ")
                                .append(containerId).append(". Filename: ").append(assetName).toString());
                    }
                }
                // Reached for a null asset name or after an IOException, so each handled type 0
                // failure reports the same code pair (0, 2) as a null stream does.
                callback.onFailure(0, 2);
                return;
            }
            case 1: {
                // Stays null when the service is missing or the remote call throws, and the
                // finally block then passes that null to the callback.
                byte[] bytes = null;
                try {
                    MeasurementApi api = (MeasurementApi) this.owner;
                    ServiceBinder service = api.service;
                    if (service == null) {
                        api.host.logger().errorLog.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        bytes = service.bundleEvent((zzau) this.payload, this.name);
                        ((MeasurementApi) this.owner).recordServiceCall();
                    }
                } catch (RemoteException e) {
                    ((MeasurementApi) this.owner).host.logger().errorLog.logWithValue("Failed to send event to the service to bundle", e);
                } finally {
                    ((MeasurementApi) this.owner).host.utils().sendBytes((ResultCallback) this.receiver, bytes);
                }
                return;
            }
            default: {
                MeasurementApi api = ((AppMeasurementDynamiteService) this.owner).host.measurementApi();
                ResultCallback callback = (ResultCallback) this.receiver;
                String first = this.name;
                String second = (String) this.payload;
                api.checkOnWorkerThread();
                api.checkInitialized();
                zzp appMetadata = api.buildAppMetadata(false);
                // run() returns once the request is queued and does not call the callback itself.
                api.enqueueServiceTask(new ServiceRequestTask(api, first, second, appMetadata, callback));
                return;
            }
        }
    }

    public AssetTask(AppMeasurementDynamiteService service, ResultCallback callback, String first, String second) {
        this.type = 2;
        this.owner = service;
        this.receiver = callback;
        this.name = first;
        this.payload = second;
    }

    public AssetTask(MeasurementApi api, zzau event, String appId, ResultCallback callback) {
        this.type = 1;
        this.owner = api;
        this.payload = event;
        this.name = appId;
        this.receiver = callback;
    }
}
