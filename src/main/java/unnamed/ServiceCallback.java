/*
 * Hooks for a job service: check job ids, finish jobs and handle intents.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallback {

    boolean hasJob(int jobId);

    void finishJob(JobParameters parameters, boolean reschedule);

    void handleIntent(Intent intent);
}
