/*
 * Shows each DataModel as an image loaded by Glide from its img field, with the launcher icon as a
 * placeholder while loading, alongside its title text.
 */
package com.bz.ziti.diy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bz.ziti.diy.entity.DataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class MoreAdapter extends BaseQuickAdapter<DataModel,BaseViewHolder> {

    public MoreAdapter(){
        super(R.layout.more_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.title);
    }
}
