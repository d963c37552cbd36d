/*
 * Ties view binding, EventBus registration and ad display to the fragment lifecycle. mContext and
 * mActivity are captured in onAttach, so they are set before any view callback, and the EventBus
 * registration lasts from onViewCreated to onDestroyView.
 */
package com.bz.ziti.diy.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bz.ziti.diy.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutId(), binds the views and registers @Subscribe methods, then calls
 * onInitData(). showAd() shows an ad and then calls onFragmentShow().
 */
public abstract class AdFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // requireActivity succeeds here because the fragment is already attached to its host;
        // showAd needs this Activity to build the ad dialog.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before onInitData, so events posted while the subclass sets up its
        // data already reach it.
        if (BaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        onInitData();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void onInitData();

    /**
     * Runs once the ad started by showAd() is over.
     */
    protected void onFragmentShow() {
    }

    protected void showAd() {
        AdSdkManager.showAd(mActivity, this::onFragmentShow);
    }
}
