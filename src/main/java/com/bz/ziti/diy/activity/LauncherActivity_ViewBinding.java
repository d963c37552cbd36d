/*
 * Binds LauncherActivity's splash container to the required view splash_container, so binding
 * fails if that view is missing or not a FrameLayout. unbind nulls the field, and a second call
 * does nothing.
 */
package com.bz.ziti.diy.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.mSplashContainer = null;
  }
}
