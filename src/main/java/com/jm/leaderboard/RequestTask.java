/*
 * Performs an HTTP GET on a new thread for each call and hands the whole body, decoded as UTF-8,
 * to the callback on the main thread. Any failure while opening or reading goes to the exception
 * handler on the main thread instead. The handler is bound to the main looper at construction, so
 * a RequestTask may be built on any thread.
 */
package com.jm.leaderboard;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Makes an HTTP GET off the UI thread. The response body goes to the callback, a failure to the
 * ExceptionHandler, both on the UI thread.
 */
public class RequestTask implements RequestMaker {
    private final ExceptionHandler exceptionHandler;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public RequestTask(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void MakeRequest(final String url, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // appends only the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    final String response = body.toString("UTF-8");
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.Execute(response);
                        }
                    });
                } catch (final Exception ex) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            exceptionHandler.HandleException(ex);
                        }
                    });
                }
            }
        }).start();
    }
}
