/*
 * Two response mappers chosen by kind: kind 0 unwraps a client phone response into a ClientPhone
 * with display name and number, and any other kind extracts the documents URL from the user
 * context.
 */
package app.rx.mappers;

import app.phone.ClientPhone;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.data.model.response.UserContext;
import com.talvovan.courier.screen.phoneDialog.data.ClientPhoneResponse;
import com.talvovan.courier.screen.phoneDialog.data.PhoneResponse;
import com.talvovan.network.BaseResponse;

public final class PhoneResponseMapper implements Function {
	public final int kind;
	public static final PhoneResponseMapper phoneMapper = new PhoneResponseMapper(0);
	public static final PhoneResponseMapper docsUrlMapper = new PhoneResponseMapper(1);

	public PhoneResponseMapper(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(final Object it) {
		switch (kind) {
			case 0: {
				BaseResponse response = (BaseResponse)it;
				Intrinsics.checkNotNullParameter(response, "it");
				// The payload is cast without a check, so this mapper only fits responses whose
				// data is a ClientPhoneResponse; anything else fails with ClassCastException.
				ClientPhoneResponse clientPhoneResponse = (ClientPhoneResponse)response.getData();
				Intrinsics.checkNotNullParameter(clientPhoneResponse, "<this>");
				PhoneResponse phoneResponse = clientPhoneResponse.getPhoneResponse();
				return new ClientPhone(phoneResponse.getDisplayName(), phoneResponse.getPhone());
			}
			default: {
				UserContext userContext = (UserContext)it;
				Intrinsics.checkNotNullParameter(userContext, "it");
				String url = userContext.getData().getDocsUrl();
				// A missing URL fails the stream here instead of emitting null.
				Intrinsics.checkNotNull(url);
				return url;
			}
		}
	}
}
