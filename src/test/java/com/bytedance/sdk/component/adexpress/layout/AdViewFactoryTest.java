/*
 * Builds the swipe indicator from AdViewFactory, measures and lays it out at a 360 by 640 dp size,
 * and checks where its three hand views land. Each hand is 19 dp wide and centred horizontally,
 * and each sits 7 dp below the one before. They are held in a 100 dp tall container that reaches
 * the root's bottom edge.
 */
package com.bytedance.sdk.component.adexpress.layout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Seven of the factory's nine views colour themselves by hidden colour names (Color.parseColor("") throws);
// the swipe indicator names none.
@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {

    @Test
    public void theSwipeIndicatorStacksItsThreeHandsAtTheBottom() {
        Context context = RuntimeEnvironment.getApplication();
        int width = ScreenUtils.dpToPx(context, 360);
        int height = ScreenUtils.dpToPx(context, 640);
        View root = AdViewFactory.createBottomIndicatorView(context);
        // EXACTLY specs force the root to the full size, so centring and bottom alignment can be
        // checked against known numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);

        View first = root.findViewById(AdViewFactory.ID_HAND);
        View second = root.findViewById(AdViewFactory.ID_DU);
        View third = root.findViewById(AdViewFactory.ID_MIDDLE_LIGHT);
        assertEquals(ScreenUtils.dpToPx(context, 19), first.getWidth());
        // Offsets are measured from the first hand's top: the second sits 7 dp lower and the third
        // 14 dp lower.
        assertEquals(ScreenUtils.dpToPx(context, 7), second.getTop() - first.getTop());
        assertEquals(ScreenUtils.dpToPx(context, 14), third.getTop() - first.getTop());
        // Integer centring: at density 1 the left edge is (360 - 19) / 2 = 170.
        assertEquals((width - first.getWidth()) / 2, first.getLeft());
        // The container sits two parents above a hand; its bottom matching the root height shows
        // it is pinned to the bottom.
        View container = (View) first.getParent().getParent();
        assertEquals(height, container.getBottom());
        assertEquals(ScreenUtils.dpToPx(context, 100), container.getHeight());
    }
}
