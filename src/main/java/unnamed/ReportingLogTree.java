package unnamed;

import android.util.Log;

import java.util.Date;

/**
 * A log tree that records diagnostic values and reports the exception when an error is logged.
 */
public class ReportingLogTree extends Logger.Tree {

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Only ERROR priority records values and reports; every other level is ignored.
        if (priority == Log.ERROR) {
            ResultState resultState = ResultState.getInstance();

            Runnable callback = resultState.callback;
            if (callback != null) {
                callback.run();
            }

            Analytics metrics = Analytics.getInstance();
            metrics.core.recordValue("first_result_time", Long.toString(resultState.firstResultTime));
            metrics.core.recordValue("detector_started", Boolean.toString(resultState.detectorStarted));
            metrics.core.recordValue("detector_received_frame", Boolean.toString(resultState.detectorReceivedFrame));
            metrics.core.recordValue("has_received_result", Boolean.toString(resultState.hasReceivedResult));
            metrics.core.recordValue("skipped_frame_ratio", Float.toString(resultState.skippedFrameRatio));
            // Preview size is recorded only when known, as width,height, for example 1280,720.
            if (resultState.cameraPreviewSize != null) {
                metrics.core.recordValue("camera_preview_size", String.format("%s,%s",
                        resultState.cameraPreviewSize.width, resultState.cameraPreviewSize.height));
            }

            // Errors logged with only a message are wrapped in a new Exception, so a report is
            // always sent; its stack trace points here.
            if (t == null) {
                t = new Exception(message);
            }
            CrashController controller = metrics.core.controller;
            Thread thread = Thread.currentThread();
            Date date = new Date();
            BackgroundWorker worker = controller.worker;
            ExceptionLogTask task = new ExceptionLogTask(controller, date, t, thread);
            // The report runs on the background worker, with the logging thread and the time
            // captured now.
            worker.submit(new WorkerCallable(worker, task));
        }
    }
}
