// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.model;

/**
 * The body that the callback's convertResponse made, or null when the call failed.
 */
public class Response<T> {

    /**
     * No code or exception, unlike OkGo's.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
