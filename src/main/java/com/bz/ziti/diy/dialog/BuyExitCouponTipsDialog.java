/*
 * Shows a purchase prompt with a coupon list and a countdown; it cannot be cancelled and is sized
 * to 80% of the screen width. The constructor takes the coupon list from the activity model.
 * onCreate then finds the views, fills the list, wires the buy and close buttons and starts the
 * timer, in that order because each step uses views found earlier. When the countdown ends, the
 * timer row and the coupon list are hidden. Either button stops the timer, calls the listener and
 * dismisses.
 */
package com.bz.ziti.diy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bz.ziti.diy.adapter.VipCouponAdapter;
import com.bz.ziti.diy.loginAndVip.model.CouponModel;
import com.bz.ziti.diy.loginAndVip.model.VipActivityModel;
import com.bz.ziti.diy.view.MaxLimitRecyclerView;
import com.bz.ziti.diy.view.countdowntime.CountDownTimerView;
import com.okaiu.tzbij.aio.R;

import java.util.List;

public class BuyExitCouponTipsDialog extends Dialog {

    private TextView btnClose;
    private TextView tvTimeTitle;
    private View viewTime;
    private ImageView btnBuy;
    public VipTipListener mListener;
    private CountDownTimerView downTimeView;
    public MaxLimitRecyclerView rvCoupon;
    private VipCouponAdapter mAdapter;
    /**
     * Duration handed to CountDownTimerView.setDownTime when onCreate starts the timer.
     */
    private long countDownTime;
    private List<CouponModel> listCoupon;
    private VipActivityModel activityConfigModel;

    public BuyExitCouponTipsDialog(Context context, VipActivityModel activityConfigModel, long countDownTime, VipTipListener mListener) {
        super(context, R.style.CustomDialog);
        this.mListener = mListener;
        this.countDownTime = countDownTime;
        this.activityConfigModel = activityConfigModel;
        // A null model leaves listCoupon null, which initView treats like an empty list by hiding
        // the time header.
        if (activityConfigModel != null) {
            listCoupon = activityConfigModel.getCouponList();
        }
    }
    private void onBuyClick(View view) {
        // Stops the timer before dismissing, as onCloseClick does.
        if (downTimeView != null) {
            downTimeView.cancelDownTimer();
        }
        if (mListener != null) {
            mListener.doBuy();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        if (downTimeView != null) {
            downTimeView.cancelDownTimer();
        }
        if(mListener!= null){
            mListener.doClose();
        }
        dismiss();

    }

    /**
     * Runs from the timer's finish callback and hides the coupons as well as the time row, so an
     * expired offer no longer shows either.
     */
    private void doFinishTime() {
        viewTime.setVisibility(View.GONE);
        tvTimeTitle.setVisibility(View.GONE);
        rvCoupon.setVisibility(View.GONE);
    }

    private void onCountDownFinished() {
        doFinishTime();
    }

    private void initAdapter() {
        mAdapter = new VipCouponAdapter();
        // rvCoupon must already be set by initView; onCreate calls initView first.
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCoupon.setAdapter(mAdapter);
        mAdapter.d0(listCoupon);
    }

    private void initEvent() {
        btnBuy.setOnClickListener(view -> onBuyClick(view));
        btnClose.setOnClickListener(view -> onCloseClick(view));
    }

    private void initView() {
        btnBuy = findViewById(R.id.buy);
        btnClose = findViewById(R.id.close);
        tvTimeTitle = findViewById(R.id.tvTimeTitle);
        downTimeView = findViewById(R.id.downTimeView);
        viewTime = findViewById(R.id.viewTime);
        rvCoupon = findViewById(R.id.rvCoupon);
        // With no coupons the time header is hidden, but onCreate still starts the countdown.
        if(listCoupon==null||listCoupon.isEmpty()){
            tvTimeTitle.setVisibility(View.GONE);
            viewTime.setVisibility(View.GONE);
        }
    }

    private void setWidth() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // For a display 1080 px wide, this sets the window to 864 px; the height stays as the
        // existing layout params had it.
        lp.width = (int) (width * 0.80);
        getWindow().setAttributes(lp);
    }
    /**
     * Builds and shows the dialog in one call; the caller keeps no reference, so only the listener
     * reports which button was used.
     */
    public static void showDialog(Context context,VipActivityModel activityConfigModel,long countDownTime,VipTipListener mListener){
        BuyExitCouponTipsDialog dialog = new BuyExitCouponTipsDialog(context,activityConfigModel, countDownTime,mListener);
        dialog.show();

    }

    private void startCountDownTime() {
        downTimeView.setDownTime(countDownTime);
        // The listener is set before startDownTimer so the finish callback is in place before the
        // timer runs.
        downTimeView.setDownTimerListener(() -> onCountDownFinished());
        downTimeView.startDownTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_exit_coupon_tips);
        setWidth();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initAdapter();
        initEvent();
        startCountDownTime();

    }
    public interface VipTipListener {
        void doBuy();
        void doClose();
    }
}
