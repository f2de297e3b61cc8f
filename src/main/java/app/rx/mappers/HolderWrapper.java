package app.rx.mappers;

import com.nytimes.android.external.store3.base.Fetcher;
import com.talvovan.courier.data.model.beans.OrdersKey;

import io.reactivex.Single;

/**
 * Both branches store holder unchanged, so only kind tells instances apart.
 */
public final class HolderWrapper implements Fetcher {
	public final int kind;
	public final CourierApi holder;

	public HolderWrapper(CourierApi holder, int kind) {
		this.kind = kind;
		if(kind != 1) {
			this.holder = holder;
		}
		else {
			this.holder = holder;
		}
	}

	/**
	 * Loads what the store of this kind caches: 0 the user context (key Unit), 1 a page of active
	 * orders (key OrdersKey), 2 one order's info (key its id).
	 */
	@Override
	public Single fetch(Object key) {
		switch (kind) {
			case 0:
				return holder.getCurrentUser();
			case 1: {
				OrdersKey ordersKey = (OrdersKey) key;
				return holder.getActiveOrders(ordersKey.getCount(), ordersKey.getOffset());
			}
			default:
				return holder.getOrderInfo((String) key);
		}
	}
}
