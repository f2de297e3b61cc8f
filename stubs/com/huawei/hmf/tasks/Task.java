// Stand-in for com.huawei.hmf.tasks.Task (Huawei HMF tasks, served only from Huawei's Maven): an
// already finished result or failure, all that HmsInstanceId's stand-in produces.
package com.huawei.hmf.tasks;

public class Task<T> {
    final T result;
    final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }
}
