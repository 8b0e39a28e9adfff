/*
 * Gives every RecyclerView item the same fixed offsets, with the vertical space above and below it
 * and the horizontal space on both sides.
 */
package com.melladex.base.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace;
    private int horizontalSpace;

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = verticalSpace;
        // For SpaceItemDecoration(8, 4), each item gets 4 on the left and right, so two neighbours
        // in a row sit 8 apart because their offsets add.
        outRect.right = outRect.left = horizontalSpace;
        outRect.bottom = verticalSpace;
    }
}
