// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Posts a JSON string, or a file's bytes with their progress reported to uploadProgress.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private String json;
    private File file;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected void method(okhttp3.Request.Builder builder, final Callback<T> callback, final Handler handler) {
        if (file == null) {
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            return;
        }
        builder.post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            // Written once, so the logger leaves it out and the progress is the upload's alone.
            @Override
            public boolean isOneShot() {
                return true;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long written = 0;
                    long total = file.length();
                    for (long read; (read = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.flush();
                        written += read;
                        Progress progress = new Progress(written, total);
                        // A progress is posted after every read, with no throttling, where OkGo
                        // refreshes at most every 300 ms and at the end.
                        handler.post(() -> callback.uploadProgress(progress));
                    }
                }
            }
        });
    }
}
