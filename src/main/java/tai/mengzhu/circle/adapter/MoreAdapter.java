/*
 * Binds each DataModel to a row: Glide loads its img into the img view, showing ic_launcher until
 * the load finishes, and its title is written to the view whose id comes from
 * androidx.media.R.id.title.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import com.bz.ziti.diy.entity.DataModel;

public class MoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.more_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img));
        holder.setText(androidx.media.R.id.title, item.title);
    }
}
