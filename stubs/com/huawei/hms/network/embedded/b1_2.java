// Stand-in for com.huawei.hms.network.embedded.b1_2, the utility class of the OkHttp copy embedded
// in HMS network kit (served only from Huawei's Maven): only the IP-literal pattern the copies use.
package com.huawei.hms.network.embedded;

import java.util.regex.Pattern;

public final class b1_2 {
    /** OkHttp's VERIFY_AS_IP_ADDRESS: an IPv6 or IPv4 literal. */
    public static final Pattern h = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
