/*
 * Read-only accessors. The interface fixes no units for the elapsed time or timestamp and no range
 * for the level.
 */
package app.dns;

/**
 * One result of a network detection (see DetectInfo): a name, a level, an elapsed time and a
 * timestamp.
 */
public interface DetectResult {

    String getName();

    long getElapsedTime();

    int getLevel();

    long getTimestamp();
}
