/*
 * Looks up pooled connections for a target address and hands them to a stream allocator, either by
 * acquiring the first eligible one or by moving the allocator's single stream onto another
 * multiplexed connection; it also appends headers as name and value pairs.
 */
package unnamed;

import java.lang.ref.Reference;
import java.net.Socket;

public class ConnectionFinder {

    public static ConnectionFinder instance;

    /**
     * Entries alternate name then value, so each name is directly followed by its value; only the
     * value is trimmed.
     */
    public void addHeader(HeaderListBuilder headers, String field, String value) {
        headers.entries.add(field);
        headers.entries.add(value.trim());
    }

    public Socket transferSocket(ConnectionCache pool, TargetAddress address,
                                 StreamAllocator allocator) {
        for (PooledConnection connection : pool.connections) {
            if (connection.isEligible(address, null) && connection.isMultiplexed() && connection != allocator.getConnection()) {
                // A move is allowed only before a codec exists and while the current connection
                // holds exactly this one allocation.
                if (allocator.codec != null || allocator.connection.allocations.size() != 1) {
                    throw new IllegalStateException();
                }

                // Pull the new stream out of the old connection object.
                Reference<StreamAllocator> oldStream = allocator.connection.allocations.get(0);
                Socket socket = allocator.deallocate(true,
                        false,
                        false);

                // Assign the new stream to the new connection object.
                allocator.connection = connection;
                connection.allocations.add(oldStream);

                return socket;
            }
        }
        // No pooled connection qualified, so nothing is deallocated or moved.
        return null;
    }

    public PooledConnection acquireConnection(ConnectionCache pool, TargetAddress address, StreamAllocator allocator, ConnectionRoute route) {
        for (PooledConnection connection : pool.connections) {
            if (connection.isEligible(address, route)) {
                allocator.acquire(connection, true);
                return connection;
            }
        }
        return null;
    }
}
