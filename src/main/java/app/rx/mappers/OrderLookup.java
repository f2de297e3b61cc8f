package app.rx.mappers;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.data.model.beans.OrdersKey;

public final class OrderLookup implements Function {
	public final OrderRepository owner;
	public final int offset;
	public final int count;

	public OrderLookup(OrderRepository owner, int offset, int count) {
		this.owner = owner;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public final Object apply(final Object it) {
		OrderRepository owner = this.owner;
		int offset = this.offset;
		int count = this.count;
		Throwable error = (Throwable)it;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(error, "it");
		// On any error the result comes from ordersCache. Offset and count must form the same key
		// that was used when storing.
		return owner.ordersCache().get(new OrdersKey(offset, count));
	}
}
