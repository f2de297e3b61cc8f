/*
 * Turns each device id emitted upstream into a courier authentication call, pairing it with the
 * login and password captured at construction.
 */
package app.rx.mappers;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.security.Passwords;

import com.talvovan.courier.data.model.request.AuthRequestOld;

public final class LoginRequestMapper implements Function {
	public final OrderRepository owner;
	public final String login;
	public final String password;

	public LoginRequestMapper(OrderRepository owner, String login, String password) {
		this.owner = owner;
		this.login = login;
		this.password = password;
	}

	@Override
	public final Object apply(final Object it) {
		OrderRepository owner = this.owner;
		String login = this.login;
		String password = this.password;
		// The emitted value must be a String device id; anything else fails the cast.
		String deviceId = (String)it;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(login, "$login");
		Intrinsics.checkNotNullParameter(password, "$password");
		Intrinsics.checkNotNullParameter(deviceId, "it");
		// The password is encoded on every apply rather than once, and the platform is always sent
		// as android.
		return owner.api.authenticateCourier(new AuthRequestOld(login, Passwords.encode(password), "android", deviceId));
	}
}
