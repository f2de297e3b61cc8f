package app.dns;

import java.util.List;
import java.util.Map;

/**
 * Results are grouped by integer key; getResult returns one entry for a host type.
 */
public abstract class DetectInfo {

    public abstract Map<Integer, List<NetworkInfo2>> getResults();
    public abstract long getTimestamp();
    public abstract NetworkInfo2 getResult(int hostType);

}
