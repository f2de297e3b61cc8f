/*
 * Fixed-size ring queue that uses no compare-and-set, so it serves one producer thread and one
 * consumer thread; a slot is free when it holds null. offer writes the slot and then publishes the
 * advanced producer index. poll advances the consumer index and nulls the slot, which hands the
 * slot back to the producer.
 */
package queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.internal.util.Pow2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BoundedQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {

	public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
	public final int lookAheadStep;
	public final int mask;
	public final AtomicLong producerIndex;
	public long producerLimit;
	public final AtomicLong consumerIndex;

	public BoundedQueue(int capacity) {
		// Rounding to a power of two lets index & mask wrap: a request of 10 gives 16 slots and
		// mask 15, and index 17 lands in slot 1; lookAheadStep uses the requested 10, giving 2.
		super(Pow2.roundToPowerOfTwo(capacity));
		mask = length() - 1;
		producerIndex = new AtomicLong();
		consumerIndex = new AtomicLong();
		lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP);
	}

	@Override
	public void clear() {
		while ((poll() != null) || (!isEmpty())) {
			// looping
		}
	}

	@Override
	public boolean isEmpty() {
		return (consumerIndex.get() == producerIndex.get());
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean offer(final E e) {
		Objects.requireNonNull(e, "Null is not a valid element");
		final int mask = this.mask;
		long producerIndex = this.producerIndex.get();
		int offset = (int) producerIndex & mask;
		// An empty slot lookAheadStep ahead means every slot up to it is free, since the consumer
		// frees slots in order, so later offers skip checks until that index; otherwise a non-null
		// current slot means the queue is full.
		if (producerIndex >= this.producerLimit) {
			long lookAheadElementOffset = producerIndex + lookAheadStep;
			if (null == get((int) lookAheadElementOffset & mask)) // LoadLoad
				this.producerLimit = lookAheadElementOffset;
			else if (null != get(offset)) {
				return false;
			}
		}

		lazySet(offset, e); // StoreStore
		this.producerIndex.lazySet(producerIndex + 1); // StoreStore
		return true;
	}

	@SuppressWarnings("unchecked")
	/** Pairs are not supported by this queue, as in RxJava's SpscArrayQueue. */
	@Override
	public boolean offer(E first, E second) {
		throw new UnsupportedOperationException();
	}

	@Override
	public E poll() {
		long consumerIndex = this.consumerIndex.get();
		int offset = (int) consumerIndex & mask;

		final E e = get(offset);
		if (null == e) {
			return null;
		}

		this.consumerIndex.lazySet(consumerIndex + 1);
		lazySet(offset, null);
		return e;
	}
}
