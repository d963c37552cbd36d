/*
 * Shows a list where each item is a drawable resource id set directly on the ivVipContent image
 * view, so callers supply resource ids rather than models.
 */
package com.bz.ziti.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class VipContentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public VipContentAdapter() {
            super(R.layout.item_vip_content);
        }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.ivVipContent,item);
    }
}
