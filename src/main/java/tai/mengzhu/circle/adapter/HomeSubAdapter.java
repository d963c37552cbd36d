/*
 * Shows a list of strings and forwards a tap on a row's cl view to a SubItemListener. The listener
 * gets an empty first argument and the row's string; with no listener set, taps do nothing.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import tai.mengzhu.circle.util.SubItemListener;

public class HomeSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private SubItemListener listener;

    public HomeSubAdapter() {
        super(R.layout.home_sub_item);
    }

    public void setListener(SubItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
        // A new listener is set on each bind so that it carries the string of the row currently
        // shown.
        holder.getView(R.id.cl).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(String item, View v) {
        if (listener != null) {
            listener.onSubItemClick("", item);
        }
    }
}
