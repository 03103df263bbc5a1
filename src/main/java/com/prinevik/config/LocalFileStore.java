/*
 * Reads and writes small text files in the app's private storage through the given Activity, and
 * compares a stored "ver" field with an expected version.
 */
package com.prinevik.config;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class LocalFileStore {

	private Activity activity;

	public LocalFileStore(Activity activity) {
		this.activity = activity;
	}

	public String parseVersion(String str) {
		String ver = "";
		try {
			JSONObject jsonObject = new JSONObject(str);
			ver = jsonObject.getString("ver");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ver;
	}

	public boolean isOutdated(String currentVersion, String file) {
		// True when the file can't be read or its "ver" value differs; the file is read twice,
		// once for each test.
		return readFile(file).equals("fail") || !parseVersion(readFile(file)).equals(currentVersion);
	}

	public String readFile(String file) {
		// "fail" is returned on any read error, and isOutdated checks for exactly this marker.
		String result = "fail";
		try (FileInputStream in = activity.openFileInput(file)) {
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void writeFile(String file, String data) {
		try (FileOutputStream out = activity.openFileOutput(file, Context.MODE_PRIVATE)) {
			out.write(data.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
