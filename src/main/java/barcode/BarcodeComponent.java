/*
 * Holds a barcode detector creator and a component configuration together as one immutable pair.
 */
package barcode;

import sdk.ComponentConfig;

public final class BarcodeComponent {

  public final BarcodeDetectorCreator detector;
  public final ComponentConfig config;

  public BarcodeComponent(
      BarcodeDetectorCreator detector, ComponentConfig config) {
    this.detector = detector;
    this.config = config;
  }
}
