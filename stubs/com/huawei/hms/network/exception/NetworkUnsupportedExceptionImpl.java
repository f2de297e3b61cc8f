// Stand-in for com.huawei.hms.network.exception.NetworkUnsupportedExceptionImpl of HMS network kit
// (served only from Huawei's Maven): an IOException carrying the kit's message.
package com.huawei.hms.network.exception;

import java.io.IOException;

public class NetworkUnsupportedExceptionImpl extends IOException {
    public NetworkUnsupportedExceptionImpl(String message) {
        super(message);
    }
}
