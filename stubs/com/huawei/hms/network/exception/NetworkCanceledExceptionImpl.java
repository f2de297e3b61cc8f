// Stand-in for com.huawei.hms.network.exception.NetworkCanceledExceptionImpl of HMS network kit
// (served only from Huawei's Maven): an IOException carrying the kit's message.
package com.huawei.hms.network.exception;

import java.io.IOException;

public class NetworkCanceledExceptionImpl extends IOException {
    public NetworkCanceledExceptionImpl(String message) {
        super(message);
    }
}
