/*
 * Callable that replaces the settings file with the UTF-8 text of a ConfigContainer and returns
 * null.
 */
package unnamed;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {

  public final ConfigTask holder;
  public final ConfigContainer content;

  public FileWriteTask(ConfigTask holder, ConfigContainer content) {
    this.holder = holder;
    this.content = content;
  }

  public final Object call() throws IOException {
    FileStorage settings = holder.settings;
    // Locks the shared FileStorage, so two tasks writing the same file cannot interleave their
    // bytes.
    synchronized (settings) {
      // MODE_PRIVATE truncates, so each call replaces the whole file with content's UTF-8 text.
      FileOutputStream stream = settings.context.openFileOutput(settings.fileName, Context.MODE_PRIVATE);
      try {
        stream.write(content.toString().getBytes("UTF-8"));
      } finally {
        // Closed in finally, so the stream is released even when write throws; the IOException
        // still reaches the caller of call.
        stream.close();
      }
    }
    return null;
  }
}
