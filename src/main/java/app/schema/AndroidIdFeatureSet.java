/*
 * Declares one boolean query, isDeleteEnabled, for the Android ID delete setting.
 */
package app.schema;

public interface AndroidIdFeatureSet {

    boolean isDeleteEnabled();
}
