package app.dns;

/**
 * Exposes a name, a level, an elapsed time and a timestamp.
 */
public interface NetworkInfo2 {

    String getName();

    long getElapsedTime();

    int getLevel();

    long getTimestamp();
}
