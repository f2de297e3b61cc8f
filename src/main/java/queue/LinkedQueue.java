package queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedQueue<T> implements SimplePlainQueue<T> {

	/**
	 * A node's own AtomicReference value is its link to the next node; null means not linked yet.
	 */
	public static final class Node<E> extends AtomicReference<Node<E>> {
		public E value;

		public Node() {
		}

		public Node(E val) {
			this.value = val;
		}
	}

	/** The most recently offered node; producers swap themselves in here. */
	public final AtomicReference<Node<T>> producerNode;
	/** The node just before the next element to poll. */
	public final AtomicReference<Node<T>> consumerNode;

	public LinkedQueue() {
		producerNode = new AtomicReference<>();
		consumerNode = new AtomicReference<>();
		// One empty sentinel is shared by both ends, so a new queue reports isEmpty.
		Node<T> node = new Node<>();
		consumerNode.lazySet(node);
		// this ensures correct construction: StoreLoad
		producerNode.getAndSet(node);
	}

	@Override
	public void clear() {
		while (poll() != null && !isEmpty()) {
			// looping
		}
	}

	@Override
	public boolean isEmpty() {
		// Empty only when the consumer's sentinel is the producer's latest node.
		return (consumerNode.get() == producerNode.get());
	}

	@Override
	public boolean offer(final T e) {
		Node<T> nextNode = new Node<>(e);
		// The swap orders producers; the old tail is linked right after, so briefly a newer node
		// exists without a link to it.
		Node<T> prevNode = producerNode.getAndSet(nextNode);
		prevNode.lazySet(nextNode);
		return true;
	}

	@Override
	public boolean offer(T first, T second) {
		offer(first);
		offer(second);
		return true;
	}

	@Override
	public T poll() {
		Node<T> currConsumerNode = consumerNode.get();
		Node<T> nextNode = currConsumerNode.get();

		if (nextNode != null) {
			// we have to null out the value because we are going to hang
			// on to the node
			T nextValue = nextNode.value;
			nextNode.value = null;
			// The polled node becomes the new sentinel, which is why its value was cleared.
			consumerNode.lazySet(nextNode);
			return nextValue;
		} else if (currConsumerNode != producerNode.get()) {
			// there is a new node almost ready to be used. It
			// is possible to have a new producerNode, but its links
			// not been sewn up yet, so just wait until the next
			// node is linked(or we see that the producer node has not yet changed)
			do {
				nextNode = currConsumerNode.get();
			} while (nextNode == null);

			T nextValue = nextNode.value;
			nextNode.value = null;
			consumerNode.lazySet(nextNode);
			return nextValue;
		} else {
			return null;
		}
	}
}
