/*
 * Component factory that builds a BarcodeDetectorCreator from the SdkContext found in the
 * container; it holds no state, so the single INSTANCE can be shared.
 */
package barcode;

import components.ComponentContainer;
import components.ComponentFactory;
import sdk.SdkContext;

public final class BarcodeDetectorFactory implements ComponentFactory {
  public static final BarcodeDetectorFactory
      INSTANCE =
          new BarcodeDetectorFactory();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return new BarcodeDetectorCreator(
        componentContainer.get(SdkContext.class));
  }
}
