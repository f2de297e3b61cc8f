/*
 * Three stateless RxJava mappers selected by kind: password encoding, a countdown from an elapsed
 * tick count, and replacing any error with an empty string.
 */
package app.rx.mappers;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.security.Passwords;

public final class MappingFunction implements Function {
	public final int kind;
	public static final MappingFunction encodeMapper = new MappingFunction(0);
	public static final MappingFunction countdownMapper = new MappingFunction(1);
	public static final MappingFunction emptyOnError = new MappingFunction(2);

	public MappingFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(final Object it) {
		switch (kind) {
			case 0: {
				String str = (String)it;
				Intrinsics.checkNotNullParameter(str, "it");
				return Passwords.encode(str);
			}
			case 1: {
				Long time = (Long)it;
				Intrinsics.checkNotNullParameter(time, "it");
				// Counts down from 14: tick 0 gives 14, tick 14 gives 0, and later ticks go
				// negative.
				return 15L - time - 1L;
			}
			default: {
				Throwable t = (Throwable)it;
				Intrinsics.checkNotNullParameter(t, "it");
				return "";
			}
		}
	}
}
