/*
 * Connects to a remote service on a private handler thread as soon as it is constructed, then
 * sends one parcel holding the package name and session token. The reply is decoded into a result
 * that is put into resultQueue for a consumer to take. On connection loss, connection failure or
 * any error during the query, the default from getEmptyRequest is queued instead. After a query
 * attempt the client disconnects and stops its thread, so each instance serves one query.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrt;
import com.google.android.gms.internal.ads.zzdse;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzge;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassServiceClient implements ServiceClient.ConnectionCallbacks, ServiceClient.ConnectionFailedListener {

    public final String packageName;
    public final String sessionToken;
    public final LinkedBlockingQueue<zzbs.zza> resultQueue;
    public final HandlerThread handlerThread;
    public GassServiceConnection gassClient;

    public GassServiceClient(Context context, String packageName, String sessionToken) {
        this.packageName = packageName;
        this.sessionToken = sessionToken;
        this.handlerThread = new HandlerThread("GassClient");
        // The thread must be started before getLooper is called, since an unstarted HandlerThread
        // has no looper; the connection's callbacks run on that looper.
        this.handlerThread.start();
        this.gassClient =
                new GassServiceConnection(context, this.handlerThread.getLooper(), this, this);
        // The queue is created before connecting, so callbacks arriving on the handler thread
        // never find it unset.
        this.resultQueue = new LinkedBlockingQueue();
        this.gassClient.checkAvailabilityAndConnect();
    }

    public final void disconnectClient() {
        // Disconnects only when a connection exists or is being made.
        if (this.gassClient != null && (this.gassClient.isConnected() || this.gassClient.isConnecting())) {
            this.gassClient.disconnect();
        }
    }

    /**
     * Builds the fallback result that stands in for a real reply, with a single fixed value set
     * through the builder.
     */
    public static zzbs.zza getEmptyRequest() {
        return (zzbs.zza) (zzdrt)
                zzbs.zza.zzan()
                        .zzau(32768L)
                        .zzbaf();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        zzgc service;
        try {
            // If the service cannot be obtained, nothing is queried and the callback returns
            // without putting anything into the queue.
            service = this.gassClient.getService();
        } catch (DeadObjectException | IllegalStateException e) {
            // Without a service nothing is queried.
            service = null;
        }
        if (service != null) {
            try {
                GassRequest request =
                        new GassRequest(
                                this.packageName,
                                this.sessionToken);
                Parcel parcel = service.obtainAndWriteInterfaceToken();
                zzge.zza(parcel, request);
                // Sends transaction code 1 with the interface token and request, and rethrows any
                // exception the remote side reported.
                Parcel parcel1 = service.transactAndReadException(1, parcel);
                GassResponse response =
                        (GassResponse)
                                zzge.zza(parcel1, GassResponse.CREATOR);
                parcel1.recycle();
                // A reply may carry raw bytes instead of a parsed result; they are parsed once and
                // dropped, and a parse failure becomes an IllegalStateException that the catch
                // below turns into the default.
                if (response.result == null) {
                    try {
                        response.result = zzbs.zza.zza(response.resultBytes, zzdrg.zzazi());
                        response.resultBytes = null;
                    } catch (zzdse e) {
                        throw new IllegalStateException(e);
                    }
                }
                response.validate();
                // A result that fails validation never reaches the queue, because the exception
                // leads to the default instead.
                this.resultQueue.put(response.result);
            } catch (Throwable e) {
                // Put the default request on any failure.
                try {
                    this.resultQueue.put(getEmptyRequest());
                } catch (InterruptedException e2) {
                    // Ignore the exception.
                }
            } finally {
                // Runs on success and on failure, so the connection is released and the thread's
                // looper stops after the single query.
                disconnectClient();
                this.handlerThread.quit();
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            // Queues the default so a consumer waiting on the queue still receives a value.
            this.resultQueue.put(getEmptyRequest());
        } catch (InterruptedException e) {
            // Ignore the exception.
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        try {
            this.resultQueue.put(getEmptyRequest());
        } catch (InterruptedException e) {
            // Ignore the exception.
        }
    }
}
