/*
 * Runnable subtype that adds no methods of its own.
 */
package hms.analytics;

public interface ReportTask extends Runnable {}
