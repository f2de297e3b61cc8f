/*
 * Two stateless RxJava mappers chosen by kind: kind 0 logs an upstream error and recovers with the
 * fixed device id testDevice, and any other kind wraps an emitted token as Huawei push provider
 * data.
 */
package app.rx.mappers;

import app.logging.Logger;
import app.push.ServiceType;
import app.push.data.PushProviderData;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceFunction implements Function {
	public final int kind;
	public static final DeviceFunction testDeviceOnError = new DeviceFunction(0);
	public static final DeviceFunction huaweiTokenMapper = new DeviceFunction(1);

	public DeviceFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(final Object it) {
		// Only 0 is special; every other kind takes the token branch.
		switch (kind) {
			case 0: {
				Throwable t = (Throwable)it;
				Intrinsics.checkNotNullParameter(t, "it");
				Logger.error(t);
				return "testDevice";
			}
			default: {
				String token = (String)it;
				Intrinsics.checkNotNullParameter(token, "it");
				return new PushProviderData(ServiceType.HUAWEI, token);
			}
		}
	}
}
