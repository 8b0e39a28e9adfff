// Stand-in for OkGo written for this app: common request builder (params, tag, converter, Rx adapter, file download).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {
    public static final String NETWORK_ERROR = "network error! http response code is 404 or 5xx!";

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.getUrlParams().putAll(params.getUrlParams());
        }
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public Object getTag() {
        return tag;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The okhttp request (url, method, body) without the tag. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public Call newCall() {
        return OkGo.getOkHttpClient().newCall(generateRequest().tag(tag).build());
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Runs the call in the background; the callback methods are called on the okhttp thread. */
    public void execute(final FileCallback callback) {
        Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            callback.onError(Response.<File>error(e, null));
            return;
        }
        // onSuccess and onError run on okhttp's thread, and onStart or onFinish is never called;
        // OkGo posts its callback methods to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(Response.<File>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<File> response;
                try {
                    response = parse(rawResponse, callback);
                } catch (Throwable e) {
                    callback.onError(Response.<File>error(e, rawResponse));
                    return;
                }
                callback.onSuccess(response);
            }
        });
    }

    /** Fails on a 404 or 5xx status, else converts the body; the raw response is closed afterwards. */
    public static <E> Response<E> parse(okhttp3.Response rawResponse, Converter<E> converter) throws Throwable {
        try {
            int code = rawResponse.code();
            if (code == 404 || code >= 500) {
                throw new IOException(NETWORK_ERROR);
            }
            if (converter == null) {
                throw new IllegalStateException("no converter set on the request");
            }
            return Response.success(converter.convertResponse(rawResponse), rawResponse);
        } finally {
            rawResponse.close();
        }
    }
}
