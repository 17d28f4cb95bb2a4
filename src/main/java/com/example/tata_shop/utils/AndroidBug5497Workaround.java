/*
 * Keeps the activity's root content view above the soft keyboard. It resizes the view on each
 * global layout pass whose visible window bottom differs from the last one seen.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏下软键盘弹出时，把内容高度缩到键盘上方
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * Call after setContentView. It reads the first child of the content frame and casts that
     * child's layout params to FrameLayout.LayoutParams.
     */
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as the keyboard. With a
            // 2000-pixel root and a visible bottom of 1200, 800 exceeds 500, so the height becomes
            // 1200. A bottom of 1900 leaves only 100, which restores MATCH_PARENT.
            layoutParams.height = keyboardHeight > fullHeight / 4 ? usableHeightNow : FrameLayout.LayoutParams.MATCH_PARENT;
            childOfContent.requestLayout();
            // The requested layout fires the listener again, but the unchanged bottom then skips
            // this block.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
