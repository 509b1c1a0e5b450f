/*
 * Small button that stacks a text label and an image at the same centered spot and switches which
 * of them shows. setText and setImageViewResId make the two mutually exclusive, while the
 * setTextImage variants show both at once.
 */
package com.jalmevia.charging.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.utils.SystemUtils;

public class CommonTopButton extends RelativeLayout {

    private Context context;
    private TextView mTextView;
    private ImageView mImageView;

    public CommonTopButton(Context context) {
        this(context, null);
    }

    /**
     * Passes a default style of 0; the one-argument constructor arrives here with a null attribute
     * set, so both paths build the same two children.
     */
    public CommonTopButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mTextView = new TextView(context);
        // The size is given in raw pixels, 28 height units from SystemUtils, so it follows the
        // screen size rather than the user's font scale.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.getHeightUnit(context) * 28);
        mTextView.setTextColor(getResources().getColor(R.color.color_white));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextView.setLayoutParams(layoutParams);

        mImageView = new ImageView(context);
        LayoutParams imgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageView.setLayoutParams(imgParams);

        // The image is added after the text, so it is drawn above it when both are visible.
        addView(mTextView);
        addView(mImageView);
    }


    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setText(String textStr) {
        mImageView.setVisibility(GONE);
        mTextView.setText(textStr);
        mTextView.setVisibility(VISIBLE);
    }

    /**
     * Unlike the constructor's pixel size, this uses TextView's default unit, scaled pixels.
     */
    public void setTextSize(float textSize) {
        mTextView.setTextSize(textSize);
    }

    public void setImageViewResId(int resId) {
        mTextView.setVisibility(GONE);
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
    }

    public void setTextImage(String text, int resId) {
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(text);
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
    }


    /**
     * This overload sets no image resource, so whatever image was last set becomes visible again.
     */
    public void setTextImage(String text, int textColor, boolean clickable) {
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        mImageView.setVisibility(VISIBLE);
        // Clickability applies to the whole button, not to the text or image alone.
        setClickable(clickable);
    }


    public void setTextImage(String text, int resId, int textColor, boolean clickable) {
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
        setClickable(clickable);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
