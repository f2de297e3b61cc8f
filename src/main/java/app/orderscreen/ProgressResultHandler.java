/*
 * Consumer that ignores the value it receives and reacts according to the constructor used. With a
 * ProgressCallback it reports true. With a bottom-sheet controller it calls refresh$default on
 * that controller.
 */
package app.orderscreen;

import callbacks.ProgressCallback;

import functions.Consumer;

import ui.bottomsheet.BaseBottomSheetController;

public final class ProgressResultHandler implements Consumer {

  public final int type;
  public final Object target;

  /**
   * Reports progress to the given callback on subscription.
   *
   * @param onProgress inner callback
   */
  public ProgressResultHandler(ProgressCallback onProgress) {

    this.type = 0;
    this.target = onProgress;
  }

  public ProgressResultHandler(BaseBottomSheetController context) {

    this.type = 1;
    this.target = context;
  }

  @Override
  public final void accept(Object result) {
    switch (type) {
      case 0:
        ((ProgressCallback) target).invoke(Boolean.TRUE);
        break;
      default:
        BaseBottomSheetController.refresh$default((BaseBottomSheetController) target, null, 1, null);
    }
  }

}
