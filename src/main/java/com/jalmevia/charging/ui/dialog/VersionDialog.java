/*
 * Update prompt that shows a version string and a description, with a single confirm button. The
 * back key is swallowed, so the confirm button is the way out.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.utils.StringUtils;

public class VersionDialog extends BaseDialog {

    /**
     * 版本号
     */
    private TextView tvVersion;

    /**
     * 更新描述
     */
    private TextView tvDes;

    private TextView tvCommit;

    public VersionDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_version;
    }

    @Override
    protected void initContent() {
        // Looked up by hand in initContent, which BaseDialog calls from its constructor. These
        // fields have no initializers, so their values survive the subclass's own field
        // initialization that follows.
        tvVersion = findViewById(R.id.tv_version);
        tvDes = findViewById(R.id.tv_des);
        tvCommit = findViewById(R.id.tv_commit);
    }

    /**
     * Null text is turned into displayable text by StringUtils.notNull. A null listener makes the
     * confirm button do nothing, and the dialog stays open.
     */
    public void onClick(String version, String des, DialogListener dialogListener) {
        tvVersion.setText(StringUtils.notNull(version));
        tvDes.setText(StringUtils.notNull(des));

        tvCommit.setOnClickListener(v -> {
            if (dialogListener == null) return;
            dismiss();
            dialogListener.onClick();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
