/*
 * Click listener that forwards a tap to a presenter handler chosen by its action code. Codes 0 to
 * 3 reach the first through fourth button handlers, and any other value reaches
 * onOtherButtonClick. The presenter is fetched from the fragment on each click.
 */
package app.orderscreen;

import android.view.View;

public final class ShopperClickListener implements View.OnClickListener {

  public final int action;
  public final ShopperFragment owner;

  public ShopperClickListener(ShopperFragment owner, int action) {

    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        owner.getPresenter().onFirstButtonClick();
        break;
      case 1:
        owner.getPresenter().onSecondButtonClick();
        break;
      case 2:
        owner.getPresenter().onThirdButtonClick();
        break;
      case 3:
        owner.getPresenter().onFourthButtonClick();
        break;
      default:
        owner.getPresenter().onOtherButtonClick();
    }
  }

}
