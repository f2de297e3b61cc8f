/*
 * Supplies a RestClient submit adapter that returns the Submit call unchanged and reports only the
 * response type taken from the declared return type. The annotations and the client are ignored,
 * and one shared instance is exposed.
 */
package app.dns;

import com.huawei.hms.network.base.util.TypeUtils;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.SubmitAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * the Response Type Adapter Factory
 *
 */
public final class ResponseTypeAdapterFactory extends SubmitAdapter.Factory {
    public static final SubmitAdapter.Factory INSTANCE = new ResponseTypeAdapterFactory();

    public ResponseTypeAdapterFactory() {
    }

    @Override
    public SubmitAdapter<?, ?> get(final Type returnType, Annotation[] annotationList,
        RestClient retrofit) {
        // Computed once per get call and captured by the returned adapter.
        final Type responseType = TypeUtils.getSubmitResponseType(returnType);
        return new SubmitAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Submit<Object> call) {
                return call;
            }
        };
    }
}
