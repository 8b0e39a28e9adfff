// Stand-in for OkGo written for this app: turns a request into the object the caller works with.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.Request;

public interface CallAdapter<T, E> {
    E adapt(Request<T, ?> request);
}
