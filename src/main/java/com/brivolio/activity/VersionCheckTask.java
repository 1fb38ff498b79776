/*
 * Fetches version information from the version_check address and decides whether a newer release
 * exists. It passes the outcome to UpdateInfoActivity through updateStatus and updateAvailable,
 * then posts updateRunnable to the activity handler. It opens a network connection, so it has to
 * run off the main thread. Each branch ends with the same post, so the screen always leaves its
 * progress state.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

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
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection)new URL(this.activity.getString(R.string.version_check)).openConnection();
			// Only the connect timeout is set; reading uses the connection's default.
			connection.setConnectTimeout(10000);
			if (connection.getResponseCode() == 200)
			{
				JSONObject json = new JSONObject(new String(NetworkUtil.readBytes(connection.getInputStream())));
				double version = json.getDouble("ver");
				int errorCode = json.getInt("error_code");
				// The reply version is scaled by ten and truncated. For example, ver 1.5 gives 15,
				// which counts as newer only when the installed version code is below 15.
				// error_code must also be 0.
				if ((errorCode == 0) && ((int)(10.0D * version) > NetworkUtil.getVersionCode(this.activity))) {
					// Cleared first so a reply without msg leaves null rather than any earlier
					// text.
					this.activity.updateStatus = null;
					try {
						this.activity.updateStatus = json.getString("msg");
					} catch (JSONException e) {
						// no message given, keep it empty
					}
					this.activity.updateAvailable = true;
					this.activity.handler.post(this.activity.updateRunnable);
				} else {
					this.activity.handler.post(this.activity.updateRunnable);
				}
			} else {
				this.activity.handler.post(this.activity.updateRunnable);
			}
		}
		catch (Exception e) {
			// Any failure, including a missing JSON field, still posts the runnable, as a reply
			// other than 200 does.
			e.printStackTrace();
			this.activity.handler.post(this.activity.updateRunnable);
		} finally {
			// Disconnecting in finally releases the connection after success, a reply other than
			// 200, and exceptions alike.
			if (connection != null)
				connection.disconnect();
		}
	}
}
