/*
 * Displays one article in a web view. start passes a DataModel to the activity, and init reads it
 * back to set the title and load the page at its content address. loadArticle downloads and edits
 * the page on a worker thread, then posts back to the UI thread to hide the loading indicator and
 * hand the trimmed HTML to the web view.
 */
package com.bz.ziti.diy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.entity.DataModel;
import com.bz.ziti.diy.util.HtmlFetcher;
import com.bz.ziti.diy.view.ProgressWebView;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void onBackClick(View view){
        finish();
    }

    /**
     * The model travels as a Serializable extra under the key "model", which init reads back with
     * getSerializableExtra, so both keys must stay the same.
     */
    public static void start(Context context, DataModel model){
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Precondition: the activity is opened through start, so the extra is present.
        // model.content holds a page URL, not article text.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadArticle(model.content);
    }

    private void loadArticle(String url){
        showLoading("加载中...");
        new Thread(){
            @Override
            public void run() {
                super.run();
                String content = HtmlFetcher.fetch(url);
                Document document = Jsoup.parse(content);
                // Elements keeps references to nodes in the same document, so the image, link and
                // tip edits below still appear in elements.html() later.
                Elements elements = document.getElementsByClass("single-content");
                Elements imgs = document.getElementsByTag("img");
                for(Element img : imgs){
                    img.removeAttr("style");
                    // The inline style is removed first so it cannot override these attributes.
                    // Width 100% with auto height scales each image to the view width and keeps
                    // its aspect ratio.
                    img.attr("width", "100%").attr("height", "auto");
                }
                Elements as = document.getElementsByTag("a");
                for(Element a : as){
                    // Without href the anchors render as plain text, so a tap cannot move the web
                    // view away from the article.
                    a.removeAttr("href");
                }
                Elements tips = document.getElementsByClass("reply-read");
                if(tips != null){
                    tips.remove();
                }
                // Only the article body is shown, without the page's navigation and sidebars.
                final String html = elements.html();
                // Views may only be touched on the UI thread, so the result goes through topBar's
                // message queue.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }
}
