package app.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.codec.Base64DecoderKt;

import com.app.codec.text.StringDecoder;

public class ScreenUtils2 {
	private ScreenUtils2() {
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 229));
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int pxToDp(Context context, float f) {
		return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	public static int getNavigationBarHeight(Context context) {
		boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		// Devices with a hardware back key or menu key have no on-screen navigation bar
		if (KeyCharacterMap.deviceHasKey(4) || hasPermanentMenuKey) {
			return 0;
		}
		Resources resources = context.getResources();
		return resources.getDimensionPixelSize(resources.getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163)));
	}

	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int identifier = resources.getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
		try {
			return resources.getDimensionPixelSize(identifier);
		} catch (Exception unused) {
			return 0;
		}
	}

	public static int pxToSp(Context context, float f) {
		float f2 = context.getResources().getDisplayMetrics().scaledDensity;
		int i = (int) ((f / f2) + 0.5f);
		System.out.println(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42) + f + StringDecoder.decode(new byte[]{}, 146) + f2 + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45) + i);
		return i;
	}

	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 234));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static DisplayMetrics getDisplayMetrics3(Activity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 21));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}

	public static int spToPx(Context context, float f) {
		float f2 = context.getResources().getDisplayMetrics().scaledDensity;
		int i = (int) ((f * f2) + 0.5f);
		System.out.println(StringDecoder.decode(new byte[]{}, 198) + f + StringDecoder.decode(new byte[]{}, 254) + f2 + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36) + i);
		return i;
	}

	public static int getRealScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 170));
		if (windowManager == null) {
			return -1;
		}
		Point point = new Point();
		windowManager.getDefaultDisplay().getRealSize(point);
		return point.y;
	}

	public static int dpToPx(Context context, float f) {
		return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int getVirtualBarHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24));
		Display defaultDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int i = 0;
		try {
			// Fills the metrics reflectively, then subtracts the default display height
			Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187)).getMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
			i = displayMetrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
			return i;
		}
	}

	public static boolean hasNavigationBar(Context context) {
		boolean z = false;
		Resources resources = context.getResources();
		int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 206), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 101));
		if (identifier > 0) {
			z = resources.getBoolean(identifier);
		}
		try {
			// A system property read reflectively may override the resource value
			Class cls = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121));
			String str = (String) cls.getMethod(StringDecoder.decode(new byte[]{}, 246), String.class).invoke(cls, StringDecoder.decode(new byte[]{}, 243));
			return !StringDecoder.decode(new byte[]{}, 202).equals(str) ? (StringDecoder.decode(new byte[]{}, 213).equals(str) || z) : false;
		} catch (Exception unused) {
			return z;
		}
	}
}
