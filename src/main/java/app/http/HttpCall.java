/*
 * Sends one POST request described by the request data and turns the JSON reply into an instance
 * of the given Descriptor class. execute drives the steps in order: buildRequest assembles the
 * URL, a copy of the body and the headers (through addHeaders); the call runs on the client
 * factory; readResponseBody maps the HTTP outcome to a string or an error; and parseResponse
 * converts that string with Gson and checks isActive. Every failure surfaces as
 * AuthRequestException or HttpException2 carrying an a_2 value. execute is synchronized, so calls
 * on one instance run one at a time.
 */
package app.http;

import android.text.TextUtils;

import com.huawei.location.lite.common.http.exception.AuthException;
import com.huawei.location.lite.common.http.exception.a_2;

import request.RequestData;

import app.location.util.GsonHolder;

import bytes.ByteArrayContent;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.internal.connection.RealCall;

import net.HttpClientFactory;
import net.HttpRequest;
import net.HttpResponse;
import net.Headers;
import net.RequestBody;

import spec.Descriptor;

import errors.AuthRequestException;
import errors.HttpException2;

/**
 * 网络请求构建与执行
 */
public class HttpCall {
    /**
     * Source of the base URL, path, body bytes, media type and request info; it is read on every
     * build.
     */
    public final RequestData requestData;
    public final HttpClientFactory clientFactory;

    public HttpCall(HttpClientFactory clientFactory, RequestData requestData) {
        this.requestData = requestData;
        this.clientFactory = clientFactory;
    }

    /**
     * An AuthException keeps its own code (field a) as an AuthRequestException. Any other
     * IOException raised here becomes GET_RESPONSE_FAILED.
     */
    public synchronized <T extends Descriptor> T execute(Class<T> cls) throws AuthRequestException, HttpException2 {
        HttpRequest request = buildRequest();
        try {
            HttpResponse response = ((RealCall) clientFactory.newCall(request)).execute();
            String body = readResponseBody(response);
            return parseResponse(body, cls);
        } catch (IOException e) {
            if (e instanceof AuthException) {
                AuthException authException = (AuthException) e;
                throw new AuthRequestException(authException.a);
            }
            throw new HttpException2(a_2.GET_RESPONSE_FAILED);
        }
    }

    /**
     * The body must be non-null, since body.length is read before copying. Arrays.copyOf means
     * later changes to requestData.body do not alter a built request.
     */
    public final HttpRequest buildRequest() throws AuthRequestException {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = new HttpRequest.HttpRequestBuilder();
        Objects.requireNonNull(requestData);
        RequestBody requestBody = null;
        if (TextUtils.equals("POST", "POST")) {
            byte[] body = requestData.body;
            requestBody = (new RequestBody(new ByteArrayContent(Arrays.copyOf(body, body.length)), requestData.mediaType));
        }
        try {
            // The URL is a plain concatenation, so no separator is added between baseUrl and path.
            // An IllegalArgumentException from the builder or from addHeaders becomes
            // PARAM_ERROR_EMPTY.
            httpRequestBuilder.url(requestData.baseUrl + requestData.path).method("POST", requestBody);
            addHeaders(httpRequestBuilder);
        } catch (IllegalArgumentException e) {
            throw new AuthRequestException(a_2.PARAM_ERROR_EMPTY);
        }
        return httpRequestBuilder.build();
    }

    public final void addHeaders(HttpRequest.HttpRequestBuilder httpRequestBuilder) {
        Objects.requireNonNull(requestData.requestInfo);

        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Content-Type", "application/json");
        headersMap.put("X-Request-ID", requestData.requestInfo.requestId);
        // A null or empty value is dropped by the check below, so this key, like any entry whose
        // value is missing, adds no header.
        headersMap.put("x-client-sdk-version", null);
        headersMap.put("X-CP-Info", requestData.requestInfo.cpInfo);
        Headers.HeadersBuilder headersBuilder = new Headers.HeadersBuilder();
        for (String key : headersMap.keySet()) {
            String value = headersMap.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                headersBuilder.add(key, value);
            }
        }
        Headers headers = headersBuilder.build();
        // 按名称（忽略大小写）去重后，逐个写入请求
        Comparator comparator = String.CASE_INSENSITIVE_ORDER;
        // Names that differ only in case, such as "X-Request-ID" and "x-request-id", are stored
        // once. Iteration then runs in case-insensitive alphabetical order, and each name's values
        // are copied onto the request.
        TreeSet treeSet = new TreeSet(comparator);
        int size = headers.size();
        int i = 0;
        while (i < size) {
            treeSet.add(headers.name(i));
            i++;
        }
        Set unmodifiableSet = Collections.unmodifiableSet(treeSet);

        Iterator iterator = unmodifiableSet.iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            List<String> values = headers.values(name);
            for (String value : values) {
                httpRequestBuilder.addHeader(name, value);
            }
        }
    }

    /**
     * A null response or a null body gives GET_RESPONSE_FAILED, and so does an IOException while
     * reading. A successful body is decoded with the platform default charset.
     */
    public final String readResponseBody(HttpResponse response) throws HttpException2 {
        a_2 error = a_2.GET_RESPONSE_FAILED;
        if (response != null) {
            if (response.body == null) {
                throw new HttpException2(error);
            } else if (response.isSuccessful()) {
                try {
                    return new String(response.body.bytes());
                } catch (IOException e) {
                    throw new HttpException2(error);
                }
            } else {
                int code = response.code;
                // 按状态码匹配错误类型，未匹配时为 INTERNAL_ERROR
                for (a_2 candidate : a_2.values()) {
                    if (candidate.a == code) {
                        throw new HttpException2(candidate);
                    }
                }
                throw new HttpException2(a_2.INTERNAL_ERROR);
            }
        } else {
            throw new HttpException2(error);
        }
    }

    /**
     * A Gson exception and a null result (for example from empty input) both end as
     * JSON_PARSE_FAILED, because the catch also catches the exception thrown inside the try.
     */
    public final <T extends Descriptor> T parseResponse(String json, Class<T> cls) throws HttpException2, AuthRequestException {
        Object fromJson;
        a_2 error = a_2.JSON_PARSE_FAILED;
        try {
            fromJson = GsonHolder.GSON.fromJson(json, cls);
            if (fromJson == null) {
                throw new HttpException2(error);
            }
        } catch (Exception e) {
            throw new HttpException2(error);
        }
        Descriptor descriptor = (Descriptor) fromJson;
        // A parsed but inactive descriptor is rejected with its label as an auth error instead of
        // being returned.
        if (!descriptor.isActive()) {
            throw new AuthRequestException(descriptor.getLabel(), null);
        }
        return (T) descriptor;
    }
}
