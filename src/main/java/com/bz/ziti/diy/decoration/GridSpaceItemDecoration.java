/*
 * Adds even gaps between the cells of a grid list. Horizontal spacing is split across the columns
 * so the outer edges get none, and a vertical gap goes above every row but the first.
 */
package com.bz.ziti.diy.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount,verticalSpacing,spacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing,int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 2 and spacing 12, column 0 gets left 0 and right 6, and column 1 gets
        // left 6 and right 0, so neighbouring cells sit 12 apart.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
