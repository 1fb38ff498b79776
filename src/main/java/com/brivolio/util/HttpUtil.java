/*
 * Performs blocking HTTP GET requests and returns the response body as text. Every call shares one
 * lazily built client whose thread-safe connection manager pools connections, so httpGet can be
 * called from several threads at once. Each call blocks its thread, within the connect and socket
 * timeouts set below.
 */
package com.brivolio.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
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

public class HttpUtil {
	/**
	 * Built once by getClient and then reused for every request.
	 */
	private static HttpClient client = null;
			// 设置从连接管理器取连接的timeout值，单位毫秒
			private static int connManagerTimeout = 1000;

			// 服务器连接超时
			private static int connectionTimeout = 5000;

			// Socket连接超时
			private static int socketTimeout = 20000;
			
			/**
			 * 根据url地址向服务器请求数据
			 * 
			 * @param url
			 *            地址
			 * @return 响应内容，失败时返回null
			 */
			public static String httpGet(String url) {
				// Every failure path returns this value while it is still null: a non-200 status,
				// or an exception from building the request, executing it or reading the body.
				String response = null;
				// 获取Http客户端实例对象
				HttpClient httpClient = getClient();
				StringBuilder result = new StringBuilder();
				// 创建请求方法的实例，并指定请求URL。
				HttpGet get = null;
				try {
					get = new HttpGet(url);
					// 发送请求：
					HttpResponse httpResponse = httpClient.execute(get);
					// 判断是否请求成功
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(httpResponse.getEntity()
										.getContent(), "UTF-8"),16*1024);
						// 获得响应信息
						String line = bufferedReader.readLine();
						// 依次循环，如果读到最后一行，则readLine返回null
						while (line != null) {
							// Lines are joined without separators, so a body of "a\nb\n" comes
							// back as "ab" once it is also trimmed.
							result.append(line);
							line = bufferedReader.readLine();
						}
					} else {
						System.out.println("Error Response"
								+ httpResponse.getStatusLine().toString());
						// 取消该次请求，释放连接资源
						get.abort();
						return response;
					}
				} catch (Exception e) {
					// 取消该次请求，释放连接资源
					if (get != null) {
						get.abort();
					}
					return response;
				}
				// 取消该次请求，释放连接资源
				get.abort();
				System.out.println(result.toString().trim());
				response = result.toString().trim();
				return response;
			}

			/**
			 * Synchronized so that concurrent first calls build only one client.
			 */
			private synchronized static HttpClient getClient() {
				if (client == null) {
					HttpParams httpParams = new BasicHttpParams();
					// 设置HTTP协议的版本，1.1版本
					HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
					// 设置URL地址字符集转码
					HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
					HttpProtocolParams.setUseExpectContinue(httpParams, true);
					//设置从HttpClientConnMgr里取对象的超时时间
					ConnManagerParams.setTimeout(httpParams, connManagerTimeout);
					//设置连接超时时间
					HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
					//设置socket超时时间
					HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
					// 创建并初始化连接管理器
					SchemeRegistry schemeRegistry = new SchemeRegistry();
					// 设置http连接协议，端口
					schemeRegistry.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
					// Only the http scheme on port 80 is registered, so a URL with any other
					// scheme fails in execute and httpGet returns null.
					ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
							httpParams, schemeRegistry);
					// 创建客户端实例对象
					client = new DefaultHttpClient(cm, httpParams);
				}
				return client;
			}
			
		
}
