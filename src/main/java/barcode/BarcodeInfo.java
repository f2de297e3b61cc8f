package barcode;

/**
 * Read access to a detected barcode's display text, format and type.
 */
public interface BarcodeInfo {

  /**
   * Text used to show the barcode.
   */
  String getDisplayName();

  /**
   * Format bit value, as used by formatsByValue keys.
   */
  int getBarcodeFormat();

  /**
   * Type code, as used by typesByValue keys.
   */
  int getBarcodeType();
}
