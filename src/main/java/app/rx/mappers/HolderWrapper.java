package app.rx.mappers;

import app.di.Factory;

/**
 * Both branches store holder unchanged, so only kind tells instances apart.
 */
public final class HolderWrapper implements Factory {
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
}
