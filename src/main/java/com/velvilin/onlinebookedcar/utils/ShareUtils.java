/*
 * Builds a OnekeyShare share sheet from a title, text and image and shows it, in an image form and
 * a link form, and checks by package name whether an app is installed. Each share call creates a
 * fresh OnekeyShare and the class keeps no state between calls.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * 类描述：类名：ShareUtils
 * <p> 分享方法
 */
public class ShareUtils {

	private static final String configValue = "r20x486x";

	/**
	 * 通过oneKeyShare分享
	 */
	public void shareWithImage(Context context, String title, String msg, int type, String imgPath) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		oks.setTitle(title);
		try {
			// Empty strings are passed for both URLs, so only the title, text and image carry
			// content.
			oks.setTitleUrl("");
			oks.setUrl("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 分享文本
		oks.setText(msg);

		oks.setImageUrl(imgPath);
		// 启动分享GUI
		oks.show(context);
	}


	public void shareWithLink(Context context, String title, String msg, String imgPath, String url) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		oks.setTitle(title);
		try {
			oks.setTitleUrl(url);
			// The link is also appended to the text after a space, so it appears in the message
			// body.
			oks.setUrl(url);
			// 分享文本
			oks.setText(msg + " " + url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		oks.setImageUrl(imgPath);
		// 启动分享GUI
		oks.show(context);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		// Scans every installed package and compares names ignoring case, e.g. COM.EXAMPLE.APP
		// matches com.example.app.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}
}
