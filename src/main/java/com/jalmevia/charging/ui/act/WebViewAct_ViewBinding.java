/*
 * Sets WebViewAct's topBar and webView from the activity window and nulls them on unbind, which
 * may be called only once.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class WebViewAct_ViewBinding implements Unbinder {
  private WebViewAct target;

  public WebViewAct_ViewBinding(WebViewAct target) {
    // Delegates with the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewAct_ViewBinding(WebViewAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    // Throws, naming the field, if the webView id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
  }
}
