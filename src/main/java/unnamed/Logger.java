/*
 * Formats a message, writes it to the platform log under this logger's tag, then hands the same
 * text to every planted Tree. The shared TREES list is guarded by its own lock for both plant and
 * the copy taken before each dispatch. INSTANCE logs under a fixed tag; tag() makes a logger for
 * any other tag.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Timber-like logger. Each message goes to android.util.Log and then to every planted tree.
 */
public class Logger {

    /** A sink for log lines (see plant). */
    public abstract static class Tree {
        public abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Shared by all loggers; only touch it while holding its lock, as plant and println do.
     */
    public static final List<Tree> TREES = new ArrayList<>();

    public static final Logger INSTANCE = new Logger("QrCodeReader");

    private final String tagName;

    private Logger(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Trees planted later get only messages logged after they are added.
     */
    public static void plant(Tree t) {
        synchronized (TREES) {
            TREES.add(t);
        }
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    /**
     * The message goes through as the format with no arguments, so it is used word for word and a
     * "%" in it is never expanded.
     */
    public static void error(Throwable t, String message) {
        INSTANCE.println(Log.ERROR, t, message);
    }

    private void println(int priority, Throwable t, String format, Object... args) {
        // A null format gives an empty message; with no arguments the format is kept as is,
        // otherwise it is expanded, e.g. warn("size %d", 3) gives "size 3".
        String message = format == null ? "" : (args == null || args.length == 0 ? format : String.format(format, args));
        if (t != null) {
            // The stack trace is appended on a new line, or stands alone when the message is
            // empty, as error(Throwable) produces.
            message = message.isEmpty() ? Log.getStackTraceString(t) : message + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, tagName, message);
        Tree[] trees;
        synchronized (TREES) {
            // Copies the list under the lock, then calls the trees outside it, so a slow tree does
            // not block plant or other loggers.
            trees = TREES.toArray(new Tree[0]);
        }
        for (Tree each : trees) {
            each.log(priority, tagName, message, t);
        }
    }

    public void debug(String format, Object... args) {
        println(Log.DEBUG, null, format, args);
    }

    public void debugError(Throwable t, String format, Object... args) {
        println(Log.DEBUG, t, format, args);
    }

    public void info(String format, Object... args) {
        println(Log.INFO, null, format, args);
    }

    public void warn(String format, Object... args) {
        println(Log.WARN, null, format, args);
    }

    public void warn(Throwable t, String format, Object... args) {
        println(Log.WARN, t, format, args);
    }

    public void error(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public void error(String format, Object... args) {
        println(Log.ERROR, null, format, args);
    }

    public void errorWithMessage(Throwable t, String format, Object... args) {
        println(Log.ERROR, t, format, args);
    }
}
