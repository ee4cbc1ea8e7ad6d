// Stand-in for the vision library's frame (not served): a bitmap with its size and time.
package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the vision library's frame (outside code, not served): a bitmap with its size and
 * time, built through the Builder as the gallery screen does.
 */
public class VisionFrame {
    public Bitmap bitmap;
    public final Metadata metadata = new Metadata();

    public static class Metadata {
        public int width;
        public int height;
        public long timestampMillis;
    }

    public static class Builder {
        public final VisionFrame frame = new VisionFrame();

        public Builder setTimestampMillis(long timestampMillis) {
            frame.metadata.timestampMillis = timestampMillis;
            return this;
        }

        /**
         * Unlike the vision library, builds without image data instead of throwing.
         */
        public VisionFrame build() {
            return frame;
        }
    }
}
