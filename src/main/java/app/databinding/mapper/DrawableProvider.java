/*
 * ARouter service contract that supplies a primary and a secondary Drawable on request.
 */
package app.databinding.mapper;

import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DrawableProvider extends IProvider {
	
	
	 Drawable getPrimaryDrawable();
	
	Drawable getSecondaryDrawable();
}
