/*
 * Opens a web page whose title and address arrive as intent extras set by actionStart. initView
 * puts the title on the top bar and makes its left button finish the activity, and initData loads
 * the address. Both extras pass through StringUtils.notNull before use.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.utils.StringUtils;

/**
 * Shows a web page (agreements and rule pages) under a top bar with its title and back button.
 */
public class WebViewAct extends BaseActivity {

    /**
     * The extra keys "title" and "url" must match the getStringExtra calls in initView and
     * initData.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int setContentView() {
        return R.layout.act_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields topBar and webView, which stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle(StringUtils.notNull(getIntent().getStringExtra("title")));
        // The back button closes the activity rather than going back in the page's history.
        topBar.getLeftButton().setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Keeps redirects and link taps inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(StringUtils.notNull(getIntent().getStringExtra("url")));
    }

    @Override
    protected void initListener() {

    }
}
