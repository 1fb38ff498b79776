package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the talent JSON, caches it under data/tianfu, and shows it (once the page has loaded)
 * when no cached data is shown.
 */
class TianfuLoadTask implements Runnable {
	final TianfuActivity activity;
	
	TianfuLoadTask(TianfuActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			URL url = new URL(activity.getString(R.string.tianfu_url));
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			if (connection.getResponseCode() == 200) {
				in = connection.getInputStream();
				String result = new String(NetworkUtil.readStream(in));
				in.close();
				in = null;
					JSONObject json = new JSONObject(result);
					if (0 == json.getInt("error_code")){
						String path=NetworkUtil.getDirPath(activity, "data");
						// An empty path means the data is neither cached nor shown.
						if(!"".equals(path)){
							File dir=new File(path);
							if(!dir.exists()){
								dir.mkdirs();
							}
							NetworkUtil.writeFile(new File(dir,"tianfu"), result);
							// Without cached data the result waits in talentText; ShowDelayedRunnable and
							// onPageFinished both check on the UI thread, so show() runs once.
							if(!activity.dataLoaded){
								activity.talentText=result;
								activity.handler.postDelayed(new ShowDelayedRunnable(this),100);
							}
						}
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// No error toast once data is already shown.
			if(!activity.dataLoaded){
				activity.handler.post(new TianfuTimeoutToast(this));
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
