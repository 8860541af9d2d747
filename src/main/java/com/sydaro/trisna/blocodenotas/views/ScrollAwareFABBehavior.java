/*
 * Coordinator behavior that slides the floating action button below the bottom edge while content
 * scrolls down and brings it back when content scrolls up; it reacts only to vertical nested
 * scrolls.
 */
package com.sydaro.trisna.blocodenotas.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) constructor lets the behavior be named in layout XML; both
     * arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true only for vertical scrolls is what makes the layout send onNestedScroll
        // calls for them.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        //hiding and showing the fab
        if (dyConsumed > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int fab_btnMargin = layoutParams.bottomMargin;
            // Moving by the button's height plus its bottom margin takes it fully off screen; for
            // example, a 56-pixel button with a 16-pixel margin moves 72 pixels down.
            child.animate().translationY(child.getHeight() + fab_btnMargin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
