package barcode;

import components.ComponentContainer;
import components.ComponentFactory;
import sdk.ComponentConfig;

/**
 * Creates the {@link BarcodeComponent} that keeps the detector creator and the config together.
 */
public final class BarcodeWrapperFactory implements ComponentFactory {
  /**
   * One shared factory. Each create pulls the detector creator and the config from the container.
   */
  public static final BarcodeWrapperFactory
      INSTANCE = new BarcodeWrapperFactory();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return new BarcodeComponent(
        componentContainer.get(BarcodeDetectorCreator.class),
        componentContainer.get(ComponentConfig.class));
  }
}
