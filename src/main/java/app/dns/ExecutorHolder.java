/*
 * Process-wide holder of a policy executor, whose field starts null until assigned.
 */
package app.dns;

import com.huawei.hms.network.httpclient.excutor.PolicyExecutor;

public class ExecutorHolder {

    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public PolicyExecutor policyExecutor;

}
