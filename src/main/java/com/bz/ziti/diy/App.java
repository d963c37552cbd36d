/*
 * Sets up the app before any screen opens. It stores itself for the static getContext, initializes
 * the LitePal database and sets the RxHttp base URL; getContext returns null until onCreate has
 * run.
 */
package com.bz.ziti.diy;

import android.app.Application;
import android.content.Context;

import com.okaiu.tzbij.aio.R;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // Relative request paths such as "api/queryAdIdByPackage" resolve against the app server.
        RxHttp.setBaseUrl(getString(R.string.server_url));
    }
}
