/*
 * Translates the scanner's integer format and type codes into telemetry enums, and builds the
 * telemetry options record from scanner options. Format codes are single bits (1, 2, 4 up to
 * 4096), so one mask can select several formats, while type codes run consecutively from 0 to 12.
 * The module name used to tag log events is computed on first use from a check on the application
 * context, then cached in an atomic reference.
 */
package barcode;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import app.config.ConfigWrapper;
import scanner.ScannerOptions;
import sdk.SdkContext;
import telemetry.BarcodeOptions;
import telemetry.EventLogger;

import com.google.android.gms.internal.mlkit_vision_barcode.b4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.c4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.d4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.f4_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Utility methods for the barcode scanner, and a central point to store common constants. */
public final class BarcodeUtils {

  /**
   * Keyed by the single-bit format code, with -1 for unknown; SparseArray maps int keys without
   * boxing them.
   */
  public static final SparseArray<d4_2> formatsByValue = new SparseArray<>();
  /**
   * Keyed by the consecutive type codes 0 through 12, where 0 is unknown.
   */
  public static final SparseArray<e4_2> typesByValue = new SparseArray<>();

  /**
   * Caches the result of getModuleName; it is null until the first call.
   */
  public static final AtomicReference<String> moduleName = new AtomicReference<>();

  static {
    formatsByValue.put(-1, d4_2.FORMAT_UNKNOWN);
    formatsByValue.put(1, d4_2.FORMAT_CODE_128);
    formatsByValue.put(2, d4_2.FORMAT_CODE_39);
    formatsByValue.put(4, d4_2.FORMAT_CODE_93);
    formatsByValue.put(8, d4_2.FORMAT_CODABAR);
    formatsByValue.put(16, d4_2.FORMAT_DATA_MATRIX);
    formatsByValue.put(32, d4_2.FORMAT_EAN_13);
    formatsByValue.put(64, d4_2.FORMAT_EAN_8);
    formatsByValue.put(128, d4_2.FORMAT_ITF);
    formatsByValue.put(256, d4_2.FORMAT_QR_CODE);
    formatsByValue.put(512, d4_2.FORMAT_UPC_A);
    formatsByValue.put(1024, d4_2.FORMAT_UPC_E);
    formatsByValue.put(2048, d4_2.FORMAT_PDF417);
    formatsByValue.put(4096, d4_2.FORMAT_AZTEC);

    typesByValue.put(0, e4_2.TYPE_UNKNOWN);
    typesByValue.put(1, e4_2.TYPE_CONTACT_INFO);
    typesByValue.put(2, e4_2.TYPE_EMAIL);
    typesByValue.put(3, e4_2.TYPE_ISBN);
    typesByValue.put(4, e4_2.TYPE_PHONE);
    typesByValue.put(5, e4_2.TYPE_PRODUCT);
    typesByValue.put(6, e4_2.TYPE_SMS);
    typesByValue.put(7, e4_2.TYPE_TEXT);
    typesByValue.put(8, e4_2.TYPE_URL);
    typesByValue.put(9, e4_2.TYPE_WIFI);
    typesByValue.put(10, e4_2.TYPE_GEO);
    typesByValue.put(11, e4_2.TYPE_CALENDAR_EVENT);
    typesByValue.put(12, e4_2.TYPE_DRIVER_LICENSE);
  }

  /**
   * Holds only the thirteen real formats with no -1 entry, so a zero mask in buildOptions adds
   * exactly these; the lint suppression keeps it a HashMap rather than a SparseArray.
   */
  @SuppressLint("UseSparseArrays")
  public static final Map<Integer, f4_2> formatsByCode = new HashMap<>();

  static {
    formatsByCode.put(1, f4_2.CODE_128);
    formatsByCode.put(2, f4_2.CODE_39);
    formatsByCode.put(4, f4_2.CODE_93);
    formatsByCode.put(8, f4_2.CODABAR);
    formatsByCode.put(16, f4_2.DATA_MATRIX);
    formatsByCode.put(32, f4_2.EAN_13);
    formatsByCode.put(64, f4_2.EAN_8);
    formatsByCode.put(128, f4_2.ITF);
    formatsByCode.put(256, f4_2.QR_CODE);
    formatsByCode.put(512, f4_2.UPC_A);
    formatsByCode.put(1024, f4_2.UPC_E);
    formatsByCode.put(2048, f4_2.PDF417);
    formatsByCode.put(4096, f4_2.AZTEC);
  }

  /**
   * Each key is one bit, so a mask of 257 (256 | 1) matches QR_CODE and CODE_128, and set bits
   * with no entry, such as 8192, are ignored. HashMap iteration order is unspecified, so the order
   * of the builder calls is not fixed.
   */
  public static BarcodeOptions buildOptions(ScannerOptions options) {
    int formats = options.formats;
    c0_2 formatsBuilder = new c0_2();
      // 0 selects every known format, otherwise the bits pick the formats
      if (formats == 0) {
          formatsBuilder.e(formatsByCode.values());
      } else {
          for (Map.Entry<Integer, f4_2> entry : formatsByCode.entrySet()) {
              if ((entry.getKey() & formats) != 0) {
                  formatsBuilder.c(entry.getValue());
              }
          }
      }
      ConfigWrapper configWrapper = new ConfigWrapper(10);
    configWrapper.value = formatsBuilder.f();
    return new BarcodeOptions(configWrapper);
  }

  /**
   * The check and the set are separate steps, so two threads may both compute the name and each
   * set it; the last set wins.
   */
  public static String getModuleName() {
    if (moduleName.get() != null) {
      return moduleName.get();
    }
    // When b_2.a returns true for the application context, the shorter name is chosen; when it
    // returns false, the longer one.
    String name =
        true != com.google.mlkit.vision.barcode.internal.b_2.a(SdkContext.getInstance().getApplicationContext())
            ? "play-services-mlkit-barcode-scanning"
            : "barcode-scanning";
    moduleName.set(name);
    return name;
  }

  /**
   * Wraps the options in a ConfigWrapper and logs them with the on-device load event type.
   */
  public static void logLoadEvent(EventLogger logger, b4_2 options) {
    logger.log(
        new ConfigWrapper(options),
        c4_2.ON_DEVICE_BARCODE_LOAD);
  }
}
