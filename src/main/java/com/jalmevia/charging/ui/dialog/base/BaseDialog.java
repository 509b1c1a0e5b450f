/*
 * Common base for the app's dialogs. Its constructor applies the base_dialog style and inflates
 * the layout the subclass names. It then stretches the window to full width and content height,
 * binds annotated views, and finally calls initContent.
 */
package com.jalmevia.charging.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalmevia.charging.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(setContentView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding and initContent run before any subclass constructor body or field initializer. A
        // subclass field given a value here must therefore have no initializer, or that
        // initializer would overwrite it.
        ButterKnife.bind(this);
        initContent();
    }

    protected abstract int setContentView();

    protected abstract void initContent();

}
