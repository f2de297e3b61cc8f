package app.rx.mappers;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.security.Passwords;

import com.talvovan.courier.data.model.request.AuthRequestOld;

public final class LoginRequestMapper implements Function {
	public final OrderRepository owner;
	public final String email;
	public final String password;

	public LoginRequestMapper(OrderRepository owner, String email, String password) {
		this.owner = owner;
		this.email = email;
		this.password = password;
	}

	@Override
	public final Object apply(final Object it) {
		OrderRepository owner = this.owner;
		String email = this.email;
		String password = this.password;
		String token = (String)it;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(email, "$email");
		Intrinsics.checkNotNullParameter(password, "$password");
		Intrinsics.checkNotNullParameter(token, "it");
		// The password is encoded before sending. The emitted string fills the last request field,
		// after the fixed platform value "android".
		return owner.api.authenticateCourier(new AuthRequestOld(email, Passwords.encode(password), "android", token));
	}
}
