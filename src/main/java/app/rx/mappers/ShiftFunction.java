/*
 * Two mappers chosen by kind: kind 0 reads the on-shift flag from the user context, and any other
 * kind logs an error and recovers with a Single of Huawei push data carrying an empty token.
 */
package app.rx.mappers;

import app.logging.Logger;
import app.push.ServiceType;
import app.push.data.PushProviderData;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.data.model.response.UserContext;

public final class ShiftFunction implements Function {
	public final int kind;
	public static final ShiftFunction shiftMapper = new ShiftFunction(0);
	public static final ShiftFunction shiftErrorMapper = new ShiftFunction(1);

	public ShiftFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(final Object it) {
		switch (kind) {
			case 0: {
				UserContext userContext = (UserContext)it;
				Intrinsics.checkNotNullParameter(userContext, "it");
				return userContext.getData().getOnShift();
			}
			default: {
				Throwable t = (Throwable)it;
				Intrinsics.checkNotNullParameter(t, "it");
				Logger.error(t);
				// The result is wrapped in Single.just, so the caller receives a source emitting
				// one value, not the value itself.
				return Single.just(new PushProviderData(ServiceType.HUAWEI, ""));
			}
		}
	}
}
