/*
 * Connects ArticleDetailActivity's three view fields to views found by id in the inflated layout,
 * and clears them on unbind. Each lookup is required, so a layout without topbar, webView or
 * bannerView, or with a view of another type, fails at bind time. unbind nulls its own target
 * reference first, so a second call returns at once.
 */
package com.bz.ziti.diy.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bz.ziti.diy.view.ProgressWebView;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.bannerView = null;
  }
}
