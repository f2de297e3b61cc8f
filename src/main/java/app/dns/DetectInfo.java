/*
 * Abstract view of one detection run: its timestamp, and its results grouped by an integer host
 * type.
 */
package app.dns;

import java.util.List;
import java.util.Map;

public abstract class DetectInfo {

    public abstract Map<Integer, List<DetectResult>> getResults();
    public abstract long getTimestamp();
    public abstract DetectResult getResult(int hostType);

}
