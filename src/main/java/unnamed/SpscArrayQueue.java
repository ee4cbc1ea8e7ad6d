package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A single-producer single-consumer queue backed by a pre-allocated array whose
 * length is a power of two.
 *
 * @param <E> the element type
 */

public final class SpscArrayQueue<E>
        extends AtomicReferenceArray<E>
        implements Queue<E> {

    /**
     * Upper bound for the lookahead distance; a system property can override the default of 4096.
     */
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final int lookAheadStep;

    public final int mask;


    public final AtomicLong producerIndex;
    public long producerLimit;

    public final AtomicLong consumerIndex;

    /**
     * Construct a fixed capacity array queue.
     *
     * @param requestedCapacity Requested capacity which will be rounded up to the next power of 2.
     */
    public SpscArrayQueue(int requestedCapacity) {
        super(ErrorHandler.roundToPowerOfTwo(requestedCapacity));
        this.producerIndex = new AtomicLong();
        // Capacity is a power of two, so index & mask wraps: capacity 16 gives mask 15, and index
        // 17 maps to slot 1.
        mask = length() - 1;
        consumerIndex = new AtomicLong();
        // A quarter of the requested, unrounded capacity: 128 gives 32.
        lookAheadStep = Math.min((requestedCapacity) / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public void clear() {
        // Keeps polling until nothing is left and both indices match, which also catches an offer
        // still in flight.
        while (
                poll() != null
                        ||
                        !isEmpty()
                ) {
            ;
        }
    }

    /**
     * Lock free offer - only correct if single producer thread exists at any one time.
     */
    @Override
    public boolean offer(final E e) {
        // Null is rejected because a null slot marks free space.
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        // local load of field to avoid repeated loads after volatile reads
        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get(); // LoadLoad
        final int offset = (int) producerIndex & mask;
        // only check ahead again once the previously checked limit is reached
        if (producerIndex >= producerLimit) {
            final long lookAheadStep = this.lookAheadStep;
            final int lookAheadElementOffset = (int) (producerIndex + lookAheadStep) & mask;
            if (null == get(lookAheadElementOffset)) {// LoadLoad
                producerLimit = producerIndex + lookAheadStep;
            } else {
                final int currentElementOffset = offset;
                // Otherwise only the current slot decides; if it is occupied the queue is full.
                if (null != get(currentElementOffset)) {
                    return false;
                }
            }
        }

        // The element is stored before the index is published, so a consumer never sees the index
        // without its element.
        lazySet(offset, e);

        this.producerIndex.lazySet(producerIndex + 1L);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        // local load of field to avoid repeated loads after volatile reads
        final long consumerIndex = this.consumerIndex.get(); // LoadLoad
        final int offset = (int) consumerIndex & mask;
        final E e = get(offset);// LoadLoad
        if (e == null) {
            return null;
        }

        this.consumerIndex.lazySet(consumerIndex + 1L); // StoreStore
        // The slot is nulled last; the producer treats a null slot as free.
        lazySet(offset, null);
        return e;
    }


    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }
}
