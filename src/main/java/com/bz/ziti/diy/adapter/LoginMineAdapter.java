/*
 * Shows rows of icons whose items are drawable resource ids, and draws an unread-count badge only
 * on the online-service icon. setUnreadCount stores the count and redraws just that icon's row.
 */
package com.bz.ziti.diy.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import java.util.List;

public class LoginMineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int unreadCount = 0;

    public LoginMineAdapter(List<Integer> list) {
        super(R.layout.login_item_mine, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_item, item);
        TextView tvItem = holder.getView(R.id.tv_item);
        // item is unboxed for ==, so the check compares resource id values. Counts above 99 show
        // as "99+", so 120 becomes "99+" while 7 stays "7".
        if (item==(R.mipmap.icon_set_online_server)&& unreadCount > 0) {
            tvItem.setVisibility(View.VISIBLE);
            tvItem.setText(unreadCount > 99 ? "99+" : "" + unreadCount);
        } else {
            tvItem.setVisibility(View.GONE);
        }
    }

    public void setUnreadCount(int unreadCount) {
        // Returning early on an unchanged count avoids a redundant redraw of the row.
        if (this.unreadCount == unreadCount) {
            return;
        }
        this.unreadCount = unreadCount;
        notifyItemChanged(getItemPosition(R.mipmap.icon_set_online_server));
    }
}
