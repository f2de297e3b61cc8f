/*
 * Consumes two streams for the scan controller: kind 0 forwards each scanned code to the
 * presenter, and any other kind handles a camera permission answer.
 */
package app.ui.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
	public final int kind;
	public final QrCodeScanController owner;

	public ConsumerAdapter(QrCodeScanController owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void accept(final Object o) {
		switch (kind) {
			case 0: {
				QrCodeScanController controller = owner;
				String code = (String)o;
				Intrinsics.checkNotNullParameter(controller, "this$0");
				ScanPresenter presenter = controller.getPresenter();
				// Null codes fail here before reaching the presenter.
				Intrinsics.checkNotNullExpressionValue(code, "it");
				presenter.onCodeScanned(code);
				break;
			}
			default: {
				QrCodeScanController controller = owner;
				Boolean isGranted = (Boolean)o;
				Intrinsics.checkNotNullParameter(controller, "this$0");
				Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
				// The camera is bound only after permission is granted; a denial goes to the
				// presenter instead.
				if (isGranted) {
					controller.bindCamera();
				} else {
					controller.getPresenter().onCameraDenied();
				}
				break;
			}
		}
	}
}
