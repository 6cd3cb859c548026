package com.app.bridge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cxt.bdjyyb.R;

public class RatioFrameLayout extends FrameLayout {
    // 宽高比
    private float ratio = 0;
    // 0: 宽度按高度计算; 1: 高度按宽度计算
    private int screenOrientation = -1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        //读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.v5x,R.attr.pyj});
        ratio = typedArray.getFloat(0, 0);
        screenOrientation = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
		int height = heightMeasureSpec;
		if (screenOrientation == 0) {
			if (ratio != 0) {
				width = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(height) * ratio), View.MeasureSpec.EXACTLY);
			}
		} else if (screenOrientation == 1) {
			if (ratio != 0) {
				height = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(width) / ratio), View.MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(width, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
    	this.screenOrientation = screenOrientation;
    }
}
