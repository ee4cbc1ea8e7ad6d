package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A log tree that records diagnostic values and reports the exception when an error is logged.
 * The crash-reporting service is not available here: {@link Core} keeps the custom keys and writes each
 * report to android.util.Log.
 */
public class CrashReporter extends Logger.Tree {

    /**
     * One shared instance, created when the class loads.
     */
    private static final CrashReporter INSTANCE = new CrashReporter();

    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Only ERROR priority records values and reports; every other level is ignored.
        if (priority == Log.ERROR) {
            SessionStats resultState = SessionStats.getInstance();

            // Values go to the shared instance's core, even when log runs on another instance of
            // this class.
            CrashReporter metrics = CrashReporter.getInstance();
            // Keys are rewritten on every error, so each report carries the latest values.
            metrics.core.setCustomKey("first_result_time", Long.toString(resultState.firstResultTime));
            metrics.core.setCustomKey("detector_started", Boolean.toString(resultState.detectorStarted));
            metrics.core.setCustomKey("detector_received_frame", Boolean.toString(resultState.detectorReceivedFrame));
            metrics.core.setCustomKey("has_received_result", Boolean.toString(resultState.hasReceivedResult));
            metrics.core.setCustomKey("skipped_frame_ratio", Float.toString(resultState.skippedFrameRatio));
            // Preview size is recorded only when known, as width,height, for example 1280,720.
            if (resultState.previewSize != null) {
                metrics.core.setCustomKey("camera_preview_size", String.format("%s,%s",
                        resultState.previewSize.width, resultState.previewSize.height));
            }

            // Errors logged with only a message are wrapped in a new Exception, so a report is
            // always sent; its stack trace points here.
            if (t == null) {
                t = new Exception(message);
            }
            metrics.core.recordException(t);
        }
    }

    /** Stand-in for the crash-reporting client: custom keys plus a report line in the log. */
    public static class Core {
        /**
         * LinkedHashMap keeps keys in the order first set, which is the order the report lists
         * them.
         */
        private final Map<String, String> keys = new LinkedHashMap<>();

        /**
         * Both methods lock the Core, so a report never sees the map mid-change.
         */
        public synchronized void setCustomKey(String key, String value) {
            keys.put(key, value);
        }

        public synchronized void recordException(Throwable t) {
            // One log line with all keys set so far, then the stack trace.
            Log.e("CrashReporter", "report " + keys, t);
        }
    }
}
