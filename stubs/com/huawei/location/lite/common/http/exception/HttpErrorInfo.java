// Stand-in for com.huawei.location.lite.common.http.exception.HttpErrorInfo (HMS Location Kit lite,
// served only from Huawei's Maven): an error code and its message.
package com.huawei.location.lite.common.http.exception;

public class HttpErrorInfo {
    public int code;
    public String message;

    public HttpErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
