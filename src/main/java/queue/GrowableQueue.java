/*
 * Unbounded queue for one producer and one consumer, built from same-sized arrays chained through
 * each array's extra last slot. When the producer finds no room, it starts a new array and writes
 * the element at the same offset there. It then links the new array from the old last slot and
 * leaves JUMP in the old slot. The consumer, on reading JUMP, follows the link and continues at
 * that offset. producerBuffer and consumerBuffer start equal and differ while the producer is
 * ahead.
 */
package queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.internal.util.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableQueue<E> implements SimplePlainQueue<E> {
    public static final int LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong producerIndex;
    public final int producerMask;
    public AtomicReferenceArray<Object> producerBuffer;
    public long producerLimit;
    public int producerLookAhead;
    public final AtomicLong consumerIndex;
    public final int consumerMask;
    public AtomicReferenceArray<Object> consumerBuffer;
    /** Marks a slot whose element was written to the next linked buffer. */
    public static final Object JUMP = new Object();

    public GrowableQueue(int initialCapacity) {
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // Capacity is at least 8 and rounded to a power of two: 10 gives mask 15, a 17-slot array,
        // look-ahead 4 and a first limit of 14.
        int p2capacity = Pow2.roundToPowerOfTwo(Math.max(8, initialCapacity));
        int mask = p2capacity - 1;
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<>(p2capacity + 1);
        this.producerBuffer = buffer;
        this.producerMask = mask;
        this.producerLookAhead = Math.min(p2capacity / 4, LOOKAHEAD_STEP);
        this.consumerBuffer = buffer;
        this.consumerMask = mask;
        this.producerLimit = (long) (mask - 1);
        this.producerIndex.lazySet(0);
    }

    @Override
    public void clear() {
        while (this.poll() != null || !this.isEmpty()) {
        }

    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(E e) {
        AtomicReferenceArray<Object> buffer = this.producerBuffer;
        long index = this.producerIndex.get();
        int mask = this.producerMask;
        int offset = (int) index & mask;
        // Below producerLimit, an earlier look-ahead already found these slots free, so nothing is
        // read.
        if (index < this.producerLimit) {
            buffer.lazySet(offset, e);
            this.producerIndex.lazySet(index + 1L);
            return true;
        }
        long lookAheadIndex = (long) this.producerLookAhead + index;
        if (buffer.get((int) lookAheadIndex & mask) == null) {
            // Stopping one short of the checked slot keeps the slot after each fast-path write
            // empty, the same rule the index + 1 check below applies.
            this.producerLimit = lookAheadIndex - 1L;
            buffer.lazySet(offset, e);
            this.producerIndex.lazySet(index + 1L);
            return true;
        }
        long nextIndex = index + 1L;
        if (buffer.get((int) nextIndex & mask) == null) {
            buffer.lazySet(offset, e);
            this.producerIndex.lazySet(nextIndex);
            return true;
        }
        int buffSize = buffer.length();
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(buffSize);
        this.producerBuffer = newBuffer;
        // The new array is empty, so the producer may fill nearly all of it before checking again:
        // index 30 with mask 15 gives limit 44.
        this.producerLimit = mask + index - 1L;
        newBuffer.lazySet(offset, e);
        // the last slot of the old buffer links to the new one
        buffer.lazySet(buffer.length() - 1, newBuffer);
        // JUMP is stored after the element and the link, so a consumer that sees JUMP also finds
        // both.
        buffer.lazySet(offset, JUMP);
        this.producerIndex.lazySet(nextIndex);
        return true;
    }

    @SuppressWarnings("unchecked")
    /** Offers both values in order; the single producer keeps them adjacent. */
    @Override
    public boolean offer(E first, E second) {
        // Every path of offer returns true, so both values are always added.
        return offer(first) && offer(second);
    }

    @Override
    public E poll() {
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        long index = this.consumerIndex.get();
        int mask = this.consumerMask;
        int offset = (int) index & mask;
        Object value = buffer.get(offset);
        boolean isNextBuffer = value == JUMP;
        if (value == null || isNextBuffer) {
            if (isNextBuffer) {
                int nextBufferIndex = mask + 1;
                AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) buffer.get(nextBufferIndex);
                // Clearing the link leaves the abandoned array with no reference to the live one.
                buffer.lazySet(nextBufferIndex, null);
                this.consumerBuffer = nextBuffer;
                Object n = nextBuffer.get(offset);
                if (n != null) {
                    nextBuffer.lazySet(offset, null);
                    this.consumerIndex.lazySet(index + 1L);
                }
                return (E) n;
            } else {
                return null;
            }
        } else {
            buffer.lazySet(offset, null);
            this.consumerIndex.lazySet(index + 1L);
            return (E) value;
        }
    }
}
