/*
 * Builds a save path for a downloaded file in the app's external files directory, and formats byte
 * counts as MB with one decimal or as whole KB.
 */
package com.prinevik.network;

import android.content.Context;

import java.io.File;

/**
 * 升级文件的保存位置与大小显示
 */
public class FileUtils {

	/**
	 * 下载文件的保存路径：应用外部存储目录下，以下载地址的最后一段为文件名
	 */
	public static String getDownloadPath(Context context, String url) {
		// Keeps the text after the last slash; with no slash, lastIndexOf gives -1, so the whole
		// url is used.
		String name = url.substring(url.lastIndexOf('/') + 1);
		return new File(context.getExternalFilesDir(null), name).getPath();
	}

	/**
	 * 文件大小，1MB以上显示"x.xMB"，否则显示"xKB"
	 */
	public static String formatSize(int size) {
		// 2097152 bytes (2 MiB) prints as 2.0MB.
		if (size >= 1024 * 1024)
			return String.format("%.1fMB", size / 1024f / 1024f);
		// Integer division truncates, so 1500 bytes shows as 1KB and anything under 1024 shows as
		// 0KB.
		return size / 1024 + "KB";
	}
}
