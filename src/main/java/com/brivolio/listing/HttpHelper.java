/*
 * Performs blocking HTTP GETs through one shared Apache HttpClient that is built on first use.
 * Each call returns the response body as a trimmed string, or null on a non-200 status or any
 * exception. getClient builds the client once under the class lock, with a thread-safe connection
 * manager, so several task threads can call fetchString at the same time. Only the plain http
 * scheme on port 80 is registered.
 */
package com.brivolio.listing;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpHelper {
	/**
	 * Milliseconds to wait for a pooled connection. Connecting may take up to 5 s, and a read may
	 * wait 20 s of silence.
	 */
	private static int connManagerTimeout = 1000;
	private static int connectTimeout = 5 * 1000;
	private static int socketTimeout = 20 * 1000;

	private static HttpClient client = null;

	public static String fetchString(String url) {
		// Spaces are removed rather than encoded, so "a b" is requested as "ab".
		url = url.replaceAll(" ", "");
		String json = null;
		HttpGet get = null;
		BufferedReader reader = null;
		HttpClient httpClient = getClient();
		StringBuilder buffer = new StringBuilder();
		try {
			get = new HttpGet(url);
			HttpResponse response = httpClient.execute(get);
			// On any status other than 200 the request is aborted to free its connection, and null
			// is returned.
			if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
				System.out.println("Error Response"
						+ response.getStatusLine().toString());
				get.abort();
				return json;
			} else {
				reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent(), HTTP.UTF_8), 16 * 1024);
				// Lines are joined with no separator, so a body of "a\nb" comes back as "ab".
				String tempLine = reader.readLine();
				while (null != tempLine) {
					buffer.append(tempLine);
					tempLine = reader.readLine();
				}
			}

		} catch (Exception e) {
			if (get != null) {
				get.abort();
			}
			return json;
		}
		// Ending the request after the body is read lets the connection manager reclaim the
		// connection.
		get.abort();
		json = buffer.toString().trim();
		return json;
	}

	private static synchronized HttpClient getClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpProtocolParams.setUseExpectContinue(params, true);
			ConnManagerParams.setTimeout(params, connManagerTimeout);
			HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));

			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			client = new DefaultHttpClient(cm, params);
		}
		return client;
	}
}
