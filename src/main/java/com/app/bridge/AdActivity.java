package com.app.bridge;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.AdManager2;
import app.ads.manager.BiddingCallback;
import app.ads.manager.SessionInfo;
import app.box.ad.PreloadManager;
import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.strings.decode.util.StringDecoder;
import com.cxt.bdjyyb.R;
import com.qq.e.base.IInApp;

import java.lang.reflect.Method;
import java.util.HashMap;

public class AdActivity extends Activity implements IInApp {

	private boolean firstResume = true;

	private void makeActivityTransparent(Activity a) {
		try {
			a.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			a.getWindow().getDecorView().setBackground(null);
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		
		// 通过反射调用 Activity 的隐藏方法
		String methodName = Base64DecoderKt.decodeAndDecrypt(new byte[]{},15);
		Object options = null;
		Class<?> innerClass = null;
		try {
			Method method = Activity.class.getDeclaredMethod(methodName);
	        method.setAccessible(true);
	        options = method.invoke(a);
			for (Class<?> cl : Activity.class.getDeclaredClasses()) {
				if (cl.getSimpleName().contains(StringDecoder.decode(new byte[]{}, 58))) {
					innerClass = cl;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		String optionsMethodName = StringDecoder.decode(new byte[]{}, 105);
		try {
			Method optionsMethod = Activity.class.getDeclaredMethod(optionsMethodName, innerClass,
					ActivityOptions.class);
			optionsMethod.setAccessible(true);
			optionsMethod.invoke(a, null, options);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ksi);
		Intent intent = this.getIntent();
		
		if (intent != null) {
			String adUnique = intent.getStringExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{},121));
			HashMap<String, String> offers = PreloadManager.parseJsonMap(adUnique);
			if (offers == null) {
				finish();
				return;
			}
			final int adInfoId = Integer.parseInt(offers.get(StringDecoder.decode(new byte[]{}, 198)));
			AdManager2.getInstance().loadAdInfo(adUnique);
			AdManager.getInstance().addADParamCallback(new AdManager.ADParamCallback() {
				
				@Override
				public void onStatusChanged(AdItem adItem, int status) {
					if (status == AdItem.STATUS_CLOSE) {
						if (adItem.getId() == adInfoId) {
							AdActivity.this.finish();
						}
					}
				}
				
				@Override
				public void onNativeLoaded2(AdItem adItem) {
					
				}
				
				@Override
				public void onClicked2(AdItem adItem) {
					
				}
				
				@Override
				public void onOpenResult(AdItem ad, BiddingCallback status, SessionInfo sessionInfo) {
					if (status == BiddingCallback.SUCCESS) {
						AdActivity.this.finish();
					}
				}
			});
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!firstResume) {
			makeActivityTransparent(this);
		} else {
			firstResume = false;
		}
	}
}
