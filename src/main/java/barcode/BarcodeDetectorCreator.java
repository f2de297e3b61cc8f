/*
 * Builds a barcode scanner from scanner options. It picks one of two detector implementations for
 * the device, then wraps that detector in a ScannerImpl along with the SDK context, the options
 * and a logger named after the module.
 */
package barcode;

import android.content.Context;

import availability.ApiAvailability;
import scanner.ScannerOptions;
import sdk.InstanceFactory;
import sdk.SdkContext;
import telemetry.EventLogger;
import telemetry.Loggers;

public final class BarcodeDetectorCreator
    extends InstanceFactory {
  public final SdkContext mlKitContext;

  public BarcodeDetectorCreator(SdkContext mlKitContext) {
    this.mlKitContext = mlKitContext;
  }

  @Override
  public final Object create(Object config) {
    // The config must be a ScannerOptions; any other object throws ClassCastException.
    ScannerOptions options = (ScannerOptions) config;
    Context context = this.mlKitContext.getApplicationContext();
      // The logger is tagged with the module name that BarcodeUtils computes once and caches.
      EventLogger logger = Loggers.forModule(BarcodeUtils.getModuleName());
      // older services without the bundled detector use the other implementation
      com.google.mlkit.vision.barcode.internal.a_2 detector = !com.google.mlkit.vision.barcode.internal.b_2.a(context) && ApiAvailability.instance.getApkVersion(context) < 204500000 ? new com.google.mlkit.vision.barcode.internal.c_2(context, options, logger) : new com.google.mlkit.vision.barcode.internal.b_2(context, options, logger);
      return new ScannerImpl(this.mlKitContext, options, detector, logger);
  }
}
