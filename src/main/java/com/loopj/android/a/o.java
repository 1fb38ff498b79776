package com.loopj.android.a;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Retry policy for the HTTP client. After each failed execution it decides whether to run the
 * request again, and it waits d ms before that retry.
 */
class o implements HttpRequestRetryHandler {
    private static HashSet<Class<?>> a = new HashSet<Class<?>>();
    private static HashSet<Class<?>> b = new HashSet<Class<?>>();

    private final int c;
    private final int d;

    static {
        // exceptions after which a retry is allowed
        a.add(NoHttpResponseException.class);
        a.add(UnknownHostException.class);
        a.add(SocketException.class);

        // exceptions after which a retry is never made
        b.add(InterruptedIOException.class);
        b.add(SSLException.class);
    }

    public o(int maxRetries, int retrySleepMillis) {
        this.c = maxRetries;
        this.d = retrySleepMillis;
    }

    /**
     * This uses isInstance, so subclasses match too. For example, a ConnectException counts as a
     * SocketException.
     */
    protected boolean a(HashSet<Class<?>> set, Throwable exception) {
        for (Class<?> c : set) {
            if (c.isInstance(exception)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean shouldRetry = false;

        // Whether the request has already been sent
        Boolean requestSent = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        boolean sent = ((requestSent != null && requestSent.booleanValue()));

        // The block list b is checked before the allow list a. So SocketTimeoutException, which is
        // an InterruptedIOException, is never retried.
        if (executionCount > c) {
            // Do not retry if over max retry count
            shouldRetry = false;
        } else if (a(b, exception)) {
            // Never retry if it's a non-recoverable exception
            shouldRetry = false;
        } else if (a(a, exception)) {
            // Retry if it's a recoverable exception
            shouldRetry = true;
        } else if (!sent) {
            // Retry if the request has not been sent yet
            shouldRetry = true;
        } else {
            shouldRetry = true;
        }

        if (shouldRetry) {
            // POST requests are never retried
            HttpUriRequest currentRequest = (HttpUriRequest)context.getAttribute(ExecutionContext.HTTP_REQUEST);
            // Without the current request in the context, the method cannot be checked, so no
            // retry is made.
            if (currentRequest == null) {
                return false;
            }
            // The method name is compared with "POST" case-sensitively.
            shouldRetry = !currentRequest.getMethod().equals("POST");
        }

        if (shouldRetry) {
            // SystemClock.sleep ignores interrupts, so the calling thread is held for the full d
            // ms before the next attempt.
            SystemClock.sleep(d);
        } else {
            exception.printStackTrace();
        }

        return shouldRetry;
    }
}
