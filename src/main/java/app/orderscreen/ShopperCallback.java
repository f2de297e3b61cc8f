/*
 * Action that applies one of four presenter updates, chosen by the action code. Code 0 resets the
 * first two booleans of the collector state, and code 2 does the same for the alert state. Code 1
 * reloads, and any other code closes the view. Each new state is first stored on the presenter and
 * only then pushed to the view. The push is skipped when the presenter has no view attached.
 */
package app.orderscreen;

import functions.Action;

public final class ShopperCallback implements Action {

  public final int action;
  public final OrderPresenter owner;

  public ShopperCallback(OrderPresenter owner, int action) {

    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        {
          CollectorState state = owner.state =
              CollectorState.copy(owner.state, false, false, null, null, null, null, null, null, 254);
          OrderView view = owner.view;
          if (view != null) {
            view.showState(state);
          }
          break;
        }
      case 1:
        owner.reload();
        break;
      case 2:
        {
          ActionsState state = owner.alertState =
              ActionsState.copy(owner.alertState, false, false, null, null, 14);
          OrderView view = owner.view;
          if (view != null) {
            view.showAlertState(state);
          }
          break;
        }
      default:
        {
          OrderView view = owner.view;
          if (view != null) {
            view.close();
          }
        }
    }
  }

}
