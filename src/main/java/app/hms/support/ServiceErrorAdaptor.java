/*
 * Completes a task from a response error code: code 0 sets the given result and any other code
 * sets an exception. One shared instance is created lazily under a lock. Codes 10000 through 10099
 * are collapsed to 10000, with its standard message, before that choice is made.
 */
package app.hms.support;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

import status.StatusCodes;
import task.TaskSource;

public class ServiceErrorAdaptor<TResult>
{
    static final String TAG = "ServiceErrorCodeAdaptor";

    public static final byte[] lock = new byte[0];

    public static volatile ServiceErrorAdaptor instance = null;

    public ServiceErrorAdaptor()
    {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to callers that skip the lock.
     */
    public static ServiceErrorAdaptor getInstance()
    {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceErrorAdaptor();
                }
            }
        }
        return instance;
    }

    /**
     * A null task fails at once with an ApiException for code 10000 and nothing is completed. The
     * bean must be non-null, as it is read directly.
     */
    public void completeTask(TaskSource<TResult> task, ResponseErrorCode bean, TResult result)
        throws Exception
    {
        if (null == task) {
            throw new ApiException(new Status(10000, StatusCodes.getStatusCodeString(10000)));
        }
        int statusCode = bean.getErrorCode();
        String statusMsg = bean.getErrorReason();
        HMSLog.i(TAG,
                "set task by error code:" + bean.getErrorCode()
                + ",reason:" + bean.getErrorReason());
        // error codes 10000..10099 are all reported as 10000
        if (bean.getErrorCode() >= 10000
                && bean.getErrorCode() <= 10099) {
            statusCode = 10000;
            statusMsg = StatusCodes.getStatusCodeString(10000);
        }
        // For example, code 10042 becomes 10000 and so sets an exception; only 0 delivers the
        // result.
        if (statusCode == 0) {
            task.setResult(result);
        } else {
            if (bean.hasResolution()) {
                // The resolvable exception is built from the original bean, not from the collapsed
                // code and message.
                task.setException(new ResolvableApiException(bean));
            } else {
                task.setException(new ApiException(new Status(statusCode, statusMsg)));
            }
        }
    }
}
