/*
 * Consumer that applies the outcome of order loading to OrderPresenter, selected by flag. Code 0
 * sets the first flag on the order state, and code 4 sets it on the alert state. Code 1 flattens
 * the loaded OrderDetails into dish entries and stores them with the total and count labels, then
 * picks the continue and cancel actions for the alert state. Codes 2, 3 and any higher value log
 * the Throwable and pass it to the presenter's error handler, and code 2 also sets the order
 * state's second flag. Each new state is written to the presenter before it is shown on an
 * attached view.
 */
package app.orderscreen;

import app.order.OrderAction;
import app.order.OrderDetails;
import app.order.OrderServiceSubcategory;

import collections.EmptyList;
import collections.Iterables;
import collections.MutableCollections;

import com.talvovan.courier.screen.shopper.domain.OrderDecision;
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem;
import com.talvovan.courier.screen.shopper.domain.OrderTotal;

import functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public final class ShopperResultHandler implements Consumer {

  public final int flag;
  public final OrderPresenter owner;

  public ShopperResultHandler(OrderPresenter owner, int type) {

    this.flag = type;
    this.owner = owner;
  }

  @Override
  public final void accept(Object result) {
    switch (flag) {
      case 0:
        {
          OrderState state = owner.orderState =
              OrderState.copy(owner.orderState, true, false, null, null, null, null, null, null, 254);
          OrderView view = owner.view;
          if (view != null) {
            view.showOrderState(state);
          }
          break;
        }
      case 1:
        {
          OrderDetails details = (OrderDetails) result;
          ArrayList entries = new ArrayList<>();
          // Each subcategory's items become DishEntry objects tagged with that subcategory's title
          // and appended in subcategory order. An order with subcategories of 3 and 2 items yields
          // 5 entries, and the first 3 carry the first title.
          for (OrderServiceSubcategory subcategory :
              (Iterable<OrderServiceSubcategory>) details.order.subcategories) {
            Iterable items = subcategory.items;
            ArrayList subcategoryEntries = new ArrayList<>(Iterables.sizeOrDefault(items, 10));
            for (OrderSubcategoryItem item : (Iterable<OrderSubcategoryItem>) items) {
              subcategoryEntries.add(new DishEntry(subcategory.title, item));
            }
            MutableCollections.addAll(entries, subcategoryEntries);
          }
          OrderState orderState = owner.orderState;
          // Count labels are built from the total number of flattened entries, with the other two
          // counts passed as zero.
          List<String> counts = owner.buildCountLabels(entries.size(), 0, 0);
          OrderTotal total = details.total;
          // The last two list slots of the order state are set to the shared empty list.
          EmptyList empty = EmptyList.INSTANCE;
          OrderState updatedOrder = owner.orderState =
              OrderState.copy(orderState, false, false, details, total, counts, entries, empty, empty, 3);
          OrderView view = owner.view;
          if (view != null) {
            view.showOrderState(updatedOrder);
          }
          AlertState alertState = owner.alertState;
          // First action that continues the order
          OrderAction nextAction = null;
          // The first action whose decision is DEFAULT or FINISH is chosen. If none matches,
          // nextAction stays null and is stored as null.
          for (OrderAction orderAction : details.actions) {
            OrderDecision decision = orderAction.decision;
            if (decision == OrderDecision.DEFAULT || decision == OrderDecision.FINISH) {
              nextAction = orderAction;
              break;
            }
          }
          OrderAction cancelAction = null;
          // A separate pass picks the first CANCEL action, so the order of details.actions decides
          // which one is used when several exist.
          for (OrderAction orderAction : details.actions) {
            if (orderAction.decision == OrderDecision.CANCEL) {
              cancelAction = orderAction;
              break;
            }
          }
          AlertState updatedAlert = owner.alertState =
              AlertState.copy(alertState, false, false, nextAction, cancelAction, 3);
          OrderView alertView = owner.view;
          if (alertView != null) {
            alertView.showAlertState(updatedAlert);
          }
          break;
        }
      case 2:
        {
          Throwable error = (Throwable) result;
          Logger.error(error);
          // The presenter handles the error before the order state is changed and shown.
          owner.handleError(error);
          OrderState state = owner.orderState =
              OrderState.copy(owner.orderState, false, true, null, null, null, null, null, null, 253);
          OrderView view = owner.view;
          if (view != null) {
            view.showOrderState(state);
          }
          break;
        }
      case 3:
        {
          // Unlike code 2, this only logs and reports the error, leaving both states untouched.
          Throwable error = (Throwable) result;
          Logger.error(error);
          owner.handleError(error);
          break;
        }
      case 4:
        {
          AlertState state = owner.alertState =
              AlertState.copy(owner.alertState, true, false, null, null, 14);
          OrderView view = owner.view;
          if (view != null) {
            view.showAlertState(state);
          }
          break;
        }
      default:
        {
          // Any flag above 4 behaves like code 3.
          Throwable error = (Throwable) result;
          Logger.error(error);
          owner.handleError(error);
        }
    }
  }

}
