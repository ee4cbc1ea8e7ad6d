/*
 * Queued item that runs an ApiCallImpl against a connection's client and turns failures into that
 * call's result. A RuntimeException from run, or a status passed to reportFailure, becomes a
 * failed result. track records the call in the tracker's pending-results map with the given flag
 * and attaches a PendingResultCleanup status listener.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class RunnableApiCall<A extends ApiCallImpl<? extends HasStatus, ServiceApi.Client>>
    extends QueuedApiCall {
  public final A apiCall;

  public RunnableApiCall(int i, A apiCall) {
    super(i);
    this.apiCall = apiCall;
  }

  @Override
  public final void reportFailure(Status status) {
    apiCall.setFailedResult(status);
  }

  @Override
  public final void execute(ClientConnection<?> connection) throws DeadObjectException {
    try {
      // Only runtime exceptions are caught; DeadObjectException is checked, so it propagates to
      // the caller.
      this.apiCall.run(connection.client);
    } catch (RuntimeException e) {
      reportException(e);
    }
  }

  @Override
  public final void track(PendingResultTracker taskCompletionSource, boolean z) {
    BasePendingResult<?> pendingResult = apiCall;
    taskCompletionSource.pendingResults.put(pendingResult, Boolean.valueOf(z));
    // The map entry is added before the listener, so the tracker already holds the call when the
    // listener is attached.
    pendingResult.addStatusListener(
        new PendingResultCleanup(taskCompletionSource, pendingResult));
  }

  @Override
  public final void reportException(RuntimeException runtimeException) {
    String simpleName = runtimeException.getClass().getSimpleName();
    String localizedMessage = runtimeException.getLocalizedMessage();
    // Builds a status with code 10 and the message "SimpleName: localized message"; the size hint
    // adds the class name length plus 2 for the ": " separator.
    Status status =
        new Status(
            10,
            Strings.concat(
                Strings.addLength(localizedMessage, simpleName.length() + 2),
                simpleName,
                ": ",
                localizedMessage));
    apiCall.setFailedResult(status);
  }
}
