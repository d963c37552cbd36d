/*
 * Shows each coupon as a single image, loaded by Glide from the model's getRetUrl value into
 * ivCoupon. Nothing else from the coupon model is bound, so any text has to be part of that image.
 */
package com.bz.ziti.diy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bz.ziti.diy.loginAndVip.model.CouponModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class VipCouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

        public VipCouponAdapter() {
            super(R.layout.item_vip_coupon);
        }

    @Override
    protected void convert(BaseViewHolder holder, CouponModel item) {
        Glide.with(getContext()).load(item.getRetUrl()).into((ImageView)holder.getView(R.id.ivCoupon));
    }
}
