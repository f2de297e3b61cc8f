/*
 * Declares two boolean queries about install-referrer handling.
 */
package app.schema;

public interface ReferrerFeatures {

    boolean isReferrerEnabled();
    boolean isDelayedInstallEnabled();
}
