// Stand-in for the Fast Android Networking library, which no registry serves (see README.md).
// A real GET of the URL on a worker thread; the body is parsed with Gson into the asked class,
// and the answer or the error is delivered on the main thread.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidNetworking {
    private static ExecutorService executor;
    private static Handler mainThread;

    public static void initialize(Context context) {
        executor = Executors.newCachedThreadPool();
        mainThread = new Handler(Looper.getMainLooper());
    }

    public static Request get(String url) {
        return new Request(url);
    }

    /**
     * Builder and request in one; requests are not queued, so the priority changes nothing.
     */
    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public Request setPriority(Priority priority) {
            return this;
        }

        public Request build() {
            return this;
        }

        public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
            executor.execute(() -> {
                try (Reader body = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                    T response = new Gson().fromJson(body, type);
                    if (response == null) {
                        throw new JsonParseException("empty body");
                    }
                    mainThread.post(() -> listener.onResponse(response));
                } catch (Exception e) {
                    mainThread.post(() -> listener.onError(new ANError(e)));
                }
            });
        }
    }
}
