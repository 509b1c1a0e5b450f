/*
 * Shows a zoomable image loaded with Glide and closes when the image is tapped.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;

public class ImgDialog extends BaseDialog {

    private PhotoView photoView;

    public ImgDialog(Context context) {
        super(context);
    }

    /**
     * photoView is only assigned in initContent, so this must run after that; a tap dismisses
     * rather than cancels, then calls close if one was given.
     */
    public void setData(String img, DialogListener close) {
        Glide.with(getContext()).load(img).into(photoView);
        photoView.setOnClickListener(view -> {
            dismiss();
            if (close != null) {
                close.onClick();
            }
        });
    }

    @Override
    protected void initContent() {
        // The view is looked up by id here rather than bound through Butter Knife.
        photoView = findViewById(R.id.photo_view);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_img;
    }
}
