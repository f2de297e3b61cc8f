package app.rx.mappers;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.data.model.beans.OrdersKey;

public final class OrderLookup implements Function {
	public final OrderRepository owner;
	public final int ordersId;
	public final int ordersNumber;

	public OrderLookup(OrderRepository owner, int ordersId, int ordersNumber) {
		this.owner = owner;
		this.ordersId = ordersId;
		this.ordersNumber = ordersNumber;
	}

	@Override
	public final Object apply(final Object it) {
		OrderRepository owner = this.owner;
		int ordersId = this.ordersId;
		int ordersNumber = this.ordersNumber;
		Throwable error = (Throwable)it;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(error, "it");
		// On any error the result comes from ordersCache. Id and number must form the same key
		// that was used when storing.
		return owner.ordersCache().get(new OrdersKey(ordersId, ordersNumber));
	}
}
