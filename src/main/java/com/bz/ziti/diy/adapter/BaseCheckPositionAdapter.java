/*
 * Base adapter that keeps a single checked row index in checkedPosition for subclasses to read in
 * convert. selectPosition moves that index and asks both the old and the new row to redraw.
 */
package com.bz.ziti.diy.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int checkedPosition;

    public BaseCheckPositionAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public boolean selectPosition(int position) {
        if (this.checkedPosition == position) {
            return false;
        }
        // With 5 items the last index is 4, so asking for position 5 is refused and returns false.
        if (position > getItemCount() - 1) {
            return false;
        }
        final int oldPosition = this.checkedPosition;
        this.checkedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.checkedPosition);
        return true;
    }
}
