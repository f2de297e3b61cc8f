/*
 * Routes clicks on the scan screen's buttons to the controller's presenter: kind 0 reports close,
 * and any other kind reports retry.
 */
package app.ui.listeners;

import android.view.View;

import app.schema.Checks;

public final class ClickListener implements View.OnClickListener {
	public final int kind;
	public final QrCodeScanController owner;

	/**
	 * Kind is fixed per instance, so one listener serves one button.
	 */
	public ClickListener(QrCodeScanController owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				QrCodeScanController controller = owner;
				Checks.checkNotNullParameter(controller, "this$0");
				controller.getPresenter().onCloseClicked();
				break;
			}
			default: {
				QrCodeScanController controller = owner;
				Checks.checkNotNullParameter(controller, "this$0");
				controller.getPresenter().onRetryClicked();
				break;
			}
		}
	}
}
