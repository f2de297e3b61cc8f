/*
 * Maps a store key to a courier API call, choosing the call by the kind fixed at construction; the
 * key's type must match that kind or the cast throws.
 */
package app.rx.mappers;

import com.nytimes.android.external.store3.base.Fetcher;
import com.talvovan.courier.data.model.beans.OrdersKey;

import io.reactivex.Single;

/**
 * The store fetcher over the courier API; kind tells which store it loads for.
 */
public final class CourierFetcher implements Fetcher {
	public final int kind;
	public final CourierApi api;

	public CourierFetcher(CourierApi api, int kind) {
		this.kind = kind;
		this.api = api;
	}

	/**
	 * Loads what the store of this kind caches: 0 the user context (key Unit), 1 a page of active
	 * orders (key OrdersKey), 2 one order's info (key its id).
	 */
	@Override
	public Single fetch(Object key) {
		switch (kind) {
			case 0:
				return api.getCurrentUser();
			case 1: {
				OrdersKey ordersKey = (OrdersKey) key;
				return api.getActiveOrders(ordersKey.getCount(), ordersKey.getOffset());
			}
			// Every kind other than 0 and 1 lands here, with the key as a String order id.
			default:
				return api.getOrderInfo((String) key);
		}
	}
}
