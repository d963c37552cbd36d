/*
 * Tests the launch flow. With the local app server, the launcher loads the question bank, fetches
 * the ad config, shows the splash with the splash code id from that config, and then finishes and
 * starts MainActivity with the practice counts. The other two tests point RxHttp at a JDK
 * HttpServer on a free port. One server sends a config with isShowSplashAd 0, so the splash stays
 * hidden but ads stay enabled. The other answers 500 every time, so after three requests ads are
 * disabled and the main screen still starts.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.ad.AdConfig;
import com.okaiu.tzbij.aio.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        AppDriver.startServer();
    }

    @Test
    public void launchLoadsBankFetchesAdConfigShowsSplashThenMainWithCounts() {
        LauncherActivity launcher = AppDriver.start(LauncherActivity.class, new Intent());
        View splash = launcher.findViewById(R.id.splash_container);
        // The splash shows only after the config fetch, so this waits for it before checking the
        // id the fetch stored.
        AppDriver.waitFor(() -> splash.getVisibility() == View.VISIBLE);
        assertEquals("887400001", AdConfig.getSplashCodeId());
        assertFalse(launcher.isFinishing());

        AppDriver.waitFor(launcher::isFinishing);
        MainActivity main = AppDriver.startNext(MainActivity.class);
        // "题量：0/22" means no questions practised out of the category's 22, and the list is filled
        // in after the main screen starts.
        AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("题量：0/22"));
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("幼儿综合素质 > 职业理念"));
    }

    @Test
    public void aConfigThatSkipsTheSplashGoesStraightToMain() throws Exception {
        // Port 0 makes the system pick a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same JSON, so whatever config request the launcher sends
            // receives it.
            byte[] body = "{\"code\":200,\"status\":1,\"adAppId\":\"5400001\",\"splashCodeId\":\"887400001\",\"isShowSplashAd\":0}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RxHttp.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            LauncherActivity launcher = AppDriver.start(LauncherActivity.class, new Intent());
            AppDriver.waitFor(launcher::isFinishing);
            assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
            assertFalse(AdConfig.adDisabled);
            AppDriver.startNext(MainActivity.class);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound for the
            // next test.
            server.stop(0);
        }
    }

    @Test
    public void failingServerIsAskedThreeTimesThenAppStartsWithoutAds() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        try {
            RxHttp.setBaseUrl("http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            LauncherActivity launcher = AppDriver.start(LauncherActivity.class, new Intent());
            AppDriver.waitFor(launcher::isFinishing);
            // Exactly three requests are made in total; after the third failure the app disables
            // ads instead of asking again.
            assertEquals(3, requests.get());
            assertTrue(AdConfig.adDisabled);
            AppDriver.startNext(MainActivity.class);
        } finally {
            broken.stop(0);
        }
    }
}
