package com.loopj.android.a;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public interface n {
    /**
     * Sizes are ints, so a body of more than Integer.MAX_VALUE bytes cannot be reported here.
     */
    public void b(int totalSize, int currentSize);

    public void f();

    public void b(int statusCode, Header[] headers, byte[] responseBytes, Throwable error);

    public void a(HttpResponse response);

    public void g();

    public void a(URI requestUri);
    
    public void a(Header[] headers);

    public void h();
}
