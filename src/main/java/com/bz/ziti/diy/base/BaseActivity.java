/*
 * Also keeps at most one loading dialog at a time and shows short tips that close by themselves.
 * It routes the back press through an overridable hook and releases the dialog and the EventBus
 * registration in onDestroy.
 */
package com.bz.ziti.diy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets the layout of getLayoutId(), binds the views, registers @Subscribe methods with EventBus,
 * then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. init runs last, so subclasses see bound views and registered subscribers.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * EventBus refuses to register an object without @Subscribe methods.
     */
    public static boolean hasSubscriber(Object target) {
        // getMethods sees only public methods, inherited ones included, so a @Subscribe method
        // that is not public is not found here.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Subclasses override this to intercept back; calling super.doOnBackPressed keeps the default
     * close.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showLoading(String msg) {
        // Dismissing the previous dialog first keeps a single loading dialog and drops the
        // reference to the old one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showNormalTip(View view, String msg) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    /**
     * The tip closes by itself after a moment; the view only times it.
     */
    private void showTipDialog(View view, int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        view.postDelayed(() -> {
            // The isDestroyed check avoids touching a dialog whose window went away with the
            // activity.
            if (!isDestroyed()) {
                tip.dismiss();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the activity's window goes away.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
