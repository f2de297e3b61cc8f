/*
 * Declares three boolean queries about logging and screen-view reporting.
 */
package app.schema;

public interface FeatureFlags
{

    boolean isLoggingEnabled();

    boolean isManualScreenViewLoggingEnabled();

    boolean isAutomaticReportingDisabled();
}
