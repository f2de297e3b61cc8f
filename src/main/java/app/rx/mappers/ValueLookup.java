/*
 * Two functions chosen by constructor: one recovers from an error by reading the cached order info
 * for the captured id, and the other ignores its Integer input and starts a login with the text
 * currently in the binding's fields.
 */
package app.rx.mappers;

import app.login.LoginController;
import app.login.binding.LoginBinding;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ValueLookup implements Function {
	public final int kind;
	public final Object owner;
	public final Object argument;

	public ValueLookup(OrderRepository owner, String argument) {
		kind = 0;
		this.owner = owner;
		this.argument = argument;
	}

	public ValueLookup(LoginController owner, LoginBinding argument) {
		kind = 1;
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public final Object apply(final Object it) {
		switch (kind) {
			case 0: {
				OrderRepository owner = (OrderRepository)this.owner;
				String argument = (String)this.argument;
				Throwable error = (Throwable)it;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(argument, "$id");
				Intrinsics.checkNotNullParameter(error, "it");
				// The cache key is the id captured at construction; the error itself is only
				// checked for null.
				return owner.orderInfoCache().get(argument);
			}
			default: {
				LoginController owner = (LoginController)this.owner;
				LoginBinding argument = (LoginBinding)this.argument;
				Integer count = (Integer)it;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(argument, "$this_onViewBound");
				Intrinsics.checkNotNullParameter(count, "it");
				// The fields are read when apply runs, so edits made after binding are included.
				return owner.getPresenter().login(argument.loginInput.getText().toString(), argument.passwordInput.getText().toString());
			}
		}
	}
}
