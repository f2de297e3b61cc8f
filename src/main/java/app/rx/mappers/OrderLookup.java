package app.rx.mappers;

import app.reactive.Mapper;
import app.schema.Checks;

import com.talvovan.courier.data.model.beans.OrdersKey;

public final class OrderLookup implements Mapper {
	public final ShopperFragment owner;
	public final int ordersId;
	public final int ordersNumber;

	public OrderLookup(ShopperFragment owner, int ordersId, int ordersNumber) {
		this.owner = owner;
		this.ordersId = ordersId;
		this.ordersNumber = ordersNumber;
	}

	@Override
	public final Object apply(final Object it) {
		ShopperFragment owner = this.owner;
		int ordersId = this.ordersId;
		int ordersNumber = this.ordersNumber;
		Throwable error = (Throwable)it;
		Checks.checkNotNullParameter(owner, "this$0");
		Checks.checkNotNullParameter(error, "it");
		// On any error the result comes from ordersCache. Id and number must form the same key
		// that was used when storing.
		return owner.ordersCache().get(new OrdersKey(ordersId, ordersNumber));
	}
}
