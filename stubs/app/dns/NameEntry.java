// Stand-in for the cipher-suite registry of the OkHttp copy embedded in HMS network kit (served only
// from Huawei's Maven), under the name the copies use: the suites by name.
package app.dns;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NameEntry {
    public static final Map<String, NameEntry> byName = new LinkedHashMap<>();
}
