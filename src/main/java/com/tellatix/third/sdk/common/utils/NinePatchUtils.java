/*
 * Loads an image from assets and wraps it as a nine-patch drawable when its bitmap carries a valid
 * nine-patch chunk, or as a plain bitmap drawable otherwise.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public class NinePatchUtils {

	/**
	 * 从assets读取图片：带nine-patch块时返回NinePatchDrawable，否则返回普通位图
	 */
	public static Drawable decodeDrawableFromAsset(Context context, String name) {
		// try-with-resources closes the asset stream on both the return and the exception paths.
		try (InputStream in = context.getAssets().open(name)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			byte[] chunk = bitmap.getNinePatchChunk();
			if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
				// The empty Rect gives the drawable zero padding.
				return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
			}
			return new BitmapDrawable(context.getResources(), bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
