/*
 * Marker interface that adds nothing to Closeable; implementers only supply close.
 */
package unnamed;

import java.io.Closeable;

public interface CloseableHandle extends Closeable
{
}
