/*
 * Loads a bitmap from a classpath resource when constructed and keeps an ARGB_8888 copy. Its
 * height, width and row byte count are each zero when loading failed. getPixelsSwapped reads the
 * pixels once, swaps red and blue in place and caches the array. A static initializer loads a
 * native library when the class is first initialized.
 */
package com.MelvaLor.PayPlugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class PluginImage {
	Bitmap bitmap = null;
	int[] pixels = null;
	Context context = null;
	@SuppressWarnings("unused")
	private int pluginType;
	
	public PluginImage(Context context, int pluginType) {
		this.context = context;
		this.pluginType = pluginType;
		try {
			if (null == bitmap) {
				InputStream is = null;
				is = com.x.m.r.resources.ResourceAnchor.class.getClassLoader().getResourceAsStream("res/drawable/mobilepayplugin.bin");
				try {
					BitmapDrawable bmpDraw = new BitmapDrawable(is);
					Bitmap bmp = bmpDraw.getBitmap();
					this.bitmap = bmp.copy(Bitmap.Config.ARGB_8888,false);
				} finally {
					if (null != is)
						is.close();
				}
			}
		}
		catch (Exception e) {
		}
	}

	public int getHeight() {
		if (null != bitmap)
			return bitmap.getHeight();
		else
			return 0;
	}
	
	public int getWidth() {
		if (null != bitmap)
			return bitmap.getWidth();
		else
			return 0;
	}

	public int getRowBytes() {
		if (null != bitmap)
			return bitmap.getRowBytes();
		else
			return 0;
	}

	public int[] getPixelsSwapped() {
		// The swap runs in place on the cached array, so it must be returned as is; swapping it
		// again would undo the swap.
		if (null != pixels)
			return pixels;
		
		int width = getWidth();
		int height = getHeight();
		int len = getRowBytes() * height;
		
		if (null != bitmap) {
			pixels = new int[len];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		}
		
		// swap the red and blue channels, keeping alpha and green
		for (int i=0; i<len; i++) {
			// Example: 0xFF112233 (A=FF, R=11, G=22, B=33) gives t=0x330000, s=0x11 and
			// p=0xFF002200, so the result is 0xFF332211.
			int t = (pixels[i] & 0xff) << 16 ;
			int s = (pixels[i] >> 16) & 0xff;
			int p = pixels[i] & 0xff00ff00;
			
			pixels[i] = p | t | s;
		}
		
		return pixels;
	}
	
	static {
		System.loadLibrary("ucpayplugin");
	}
}
