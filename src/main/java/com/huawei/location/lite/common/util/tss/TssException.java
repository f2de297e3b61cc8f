/*
 * Checked exception that carries an HttpErrorInfo and takes its message from it.
 */
package com.huawei.location.lite.common.util.tss;

import com.huawei.location.lite.common.http.exception.HttpErrorInfo;

public class TssException extends Exception {

    public HttpErrorInfo error;

    public TssException(HttpErrorInfo error) {
        super(error.message);
        this.error = error;
    }

    @Override
    public String getMessage() {
        // Reads the public field each time, so reassigning error changes the message.
        return this.error.message;
    }
}
