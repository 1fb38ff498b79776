package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking network call; results reach the UI only through handler posts.
 */
class VersionCheckTask implements Runnable
{
	final UpdateInfoActivity activity;

	VersionCheckTask(UpdateInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		HttpURLConnection localHttpURLConnection = null;
		try
		{
			String str = this.activity.getString(R.string.version_check);
			URL localObject = new URL(str);
			localHttpURLConnection = (HttpURLConnection)localObject.openConnection();
			localHttpURLConnection.setConnectTimeout(10000);
			if (localHttpURLConnection.getResponseCode() == 200)
			{
				byte[] arrayOfByte = NetworkUtil.readBytes(localHttpURLConnection.getInputStream());
				str = new String(arrayOfByte);
				JSONObject localJSONObject2 = new JSONObject(str);
				double d1 = localJSONObject2.getDouble("ver");
				int i = localJSONObject2.getInt("error_code");
				// The server version is scaled by ten and truncated, so ver 1.5 becomes 15 and
				// needs a local version code below 15.
				if ((i == 0) && ((int)(10.0D * d1) > NetworkUtil.getVersionCode(this.activity))) {
					// Stays null when the response has no msg field.
					this.activity.updateStatus = null;
					try {
						this.activity.updateStatus = localJSONObject2.getString("msg");
					} catch (JSONException localJSONException2) {
						// no message given, keep it empty
					}
					this.activity.updateAvailable = true;
					this.activity.handler.post(this.activity.updateRunnable);
				} else {
					// Posted even when no update applies, so the progress view is still replaced.
					this.activity.handler.post(this.activity.updateRunnable);
				}
			} else {
				this.activity.handler.post(this.activity.updateRunnable);
			}
		}
		catch (Exception localException) {
			// Any failure, including a missing JSON field, still posts the runnable, as a reply
			// other than 200 does.
			localException.printStackTrace();
			this.activity.handler.post(this.activity.updateRunnable);
		} finally {
			// disconnect runs on every path.
			if (localHttpURLConnection != null)
				localHttpURLConnection.disconnect();
		}
	}
}
