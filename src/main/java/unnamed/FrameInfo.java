/*
 * An immutable holder for one frame's pixel buffer, its size and its rotation. The ByteBuffer is
 * shared by reference and is not copied.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One NV21 preview frame. */
public class FrameInfo {
    public final ByteBuffer data;
    public final int width;
    public final int height;
    public final int rotation;

    public FrameInfo(ByteBuffer data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
