/*
 * Wraps a ByteBuffer as a DetectionResult; the constructor stores the reference it is given.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferSource implements DetectionResult {

  public final ByteBuffer buffer;

  public ByteBufferSource(ByteBuffer buffer) {
    this.buffer = buffer;
  }
}
