// Stand-in for com.huawei.hmf.tasks.Tasks (Huawei HMF tasks, served only from Huawei's Maven).
// Only the members the app and the other stand-ins call.
package com.huawei.hmf.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> fromResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> fromException(Exception exception) {
        return new Task<>(null, exception);
    }

    /** Blocks until the task is done: its result, or its failure wrapped as the real SDK does. */
    public static <T> T await(Task<T> task) throws ExecutionException {
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
