/*
 * Forwards each request down the OkHttp chain unchanged and returns whatever response the chain
 * produces.
 */
package auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassThroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
