// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * A request sent on OkGo's OkHttpClient with OkGo's common headers, which its own headers replace.
 */
public abstract class Request<T, R extends Request> {

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * Sets the method and body; progress goes to the callback through the main-thread handler.
     */
    protected abstract void method(okhttp3.Request.Builder builder, Callback<T> callback, Handler handler);

    /**
     * Sends the request asynchronously. A 2xx answer reaches onSuccess, any other answer or a
     * failed call onError (with a null body when there is no answer), all on the main thread.
     */
    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpHeaders all = new HttpHeaders();
        all.putAll(OkGo.getInstance().getCommonHeaders());
        all.putAll(headers);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : all.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        method(builder, callback, handler);
        handler.post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing is retried and no exception is passed on, where OkGo retries timed-out
                // calls and puts the exception in the error Response.
                finish(handler, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (response) {
                    // Any non-2xx answer is an error here, where OkGo fails only 404 and 5xx codes
                    // and treats the rest as successes.
                    finish(handler, callback, response.isSuccessful(), callback.convertResponse(response));
                } catch (Throwable e) {
                    finish(handler, callback, false, null);
                }
            }
        });
    }

    private void finish(Handler handler, Callback<T> callback, boolean successful, T body) {
        handler.post(() -> {
            if (successful) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(body));
            }
            callback.onFinish();
        });
    }
}
