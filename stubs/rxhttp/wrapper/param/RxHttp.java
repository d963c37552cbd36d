// Stand-in for RxHttp (rxhttp.wrapper.param), which no registry here serves: form requests sent
// with OkHttp, their JSON answer read with Gson, as an Observable. Relative paths resolve against
// the base URL that the app sets.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {
    static final OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path.startsWith("http") ? path : baseUrl + path);
    }
}
