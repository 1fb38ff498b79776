/*
 * One instance runs twice: first on a worker thread, then posted to the UI thread. The cached
 * field tells run() which pass it is in, so the first call must be the background fetch. Its only
 * outputs are the skill_data file and the UI calls on SkillActivity.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * SkillActivity's loader: fetches skill_url on a worker thread and caches it as data/skill_data,
 * then posts itself to the UI thread, which dismisses the dialog and shows the grid (or the
 * timeout toast).
 */
class SkillActivityLoader implements Runnable {

	final SkillActivity activity;
	/** null while fetching; then true when cached, false on failure. */
	private Boolean cached;

	SkillActivityLoader(SkillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Second pass, on the UI thread: the fetch has finished, and its result picks between the
		// grid and the toast.
		if (cached != null) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			if (cached) {
				activity.showSkills();
			} else {
				Toast.makeText(activity, activity.getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
			}
			return;
		}
		// Set to false before any network work, so any exception or rejected reply makes the
		// second pass show the timeout toast.
		cached = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(activity.getString(R.string.skill_url)).openConnection();
			conn.setConnectTimeout(5000);
			String json = new String(NetworkUtil.readAll(conn.getInputStream()));
			String dir = NetworkUtil.getDataDir(activity, "data");
			// Caches only when the reply reports error_code 0 and getDataDir returned a non-empty
			// path. Otherwise cached stays false.
			if (new JSONObject(json).getInt("error_code") == 0 && !"".equals(dir)) {
				new File(dir).mkdirs();
				NetworkUtil.writeFile(new File(dir, "skill_data"), json);
				cached = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// When hasData is already true, the result is never posted. The dialog and the grid are
		// then left as they are.
		if (!activity.hasData) {
			activity.handler.post(this);
		}
	}
}
