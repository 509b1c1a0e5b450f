/*
 * Reusable title bar view that inflates its own layout into itself, binds a left button, a title
 * and a right button, and hands them out to callers. Every constructor runs init, so the back icon
 * is the left button's default until a caller replaces it. Showing and hiding act on the inner
 * layout, not on this view.
 */
package com.jalmevia.charging.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;

public class CommonTopBar extends RelativeLayout {

    @BindView(R.id.top_left)
    CommonTopButton topLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_right)
    CommonTopButton topRight;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    public CommonTopBar(Context context) {
        super(context);
        init(context);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation must come before binding, since the binding looks the four fields up in the
     * inflated tree; without it setLeftButton would hit a null topLeft.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.common_top_bar, this);
        ButterKnife.bind(this, view);
        setLeftButton(R.drawable.ic_back);
    }

    public void showTopBar() {
        rootView.setVisibility(VISIBLE);
    }

    public void hideTopBar() {
        rootView.setVisibility(GONE);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public CommonTopButton getLeftButton() {
        return topLeft;
    }

    public CommonTopButton getRightButton() {
        return topRight;
    }

    /**
     * Overrides View.getRootView, so callers get the bar's inner layout instead of the top of the
     * window hierarchy.
     */
    @Override
    public RelativeLayout getRootView() {
        return rootView;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Clearing the text first and then setting the image leaves the button image-only, with no
     * stale label behind it.
     */
    public void setLeftButton(int imageRes) {
        topLeft.setText("");
        topLeft.setImageViewResId(imageRes);
    }

    public void setRightButton(int imageRes) {
        topRight.setText("");
        topRight.setImageViewResId(imageRes);
    }
}
