package app.orderscreen;

import com.talvovan.courier.screen.shopper.domain.Receipt;

import java.util.Objects;
import java.util.function.Predicate;

public final class ReceiptIdMatcher implements Predicate {

  public final String receiptId;

  /**
   * Matches receipts whose id equals the given one.
   *
   * @param targetId id
   */
  public ReceiptIdMatcher(String targetId) {

    receiptId = targetId;
  }

  @Override
  public final boolean test(Object item) {

    Receipt receipt = (Receipt) item;
    // Objects.equals lets two null ids match; an item that is not a Receipt throws
    // ClassCastException.
    return Objects.equals(receipt.getUuid(), receiptId);
  }

}
