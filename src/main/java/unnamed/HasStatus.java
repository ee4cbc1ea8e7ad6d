package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Implemented by results that report a Status.
 */
public interface HasStatus {
  /** Get the status of the operation. */
  Status getStatus();
}
