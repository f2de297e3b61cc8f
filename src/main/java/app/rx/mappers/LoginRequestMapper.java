package app.rx.mappers;

import app.reactive.Mapper;
import app.schema.Checks;
import app.security.Passwords;

import com.talvovan.courier.data.model.request.AuthRequestOld;

public final class LoginRequestMapper implements Mapper {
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
		Checks.checkNotNullParameter(owner, "this$0");
		Checks.checkNotNullParameter(email, "$email");
		Checks.checkNotNullParameter(password, "$password");
		Checks.checkNotNullParameter(token, "it");
		// The password is encoded before sending. The emitted string fills the last request field,
		// after the fixed platform value "android".
		return owner.api.authenticateCourier(new AuthRequestOld(email, Passwords.encode(password), "android", token));
	}
}
