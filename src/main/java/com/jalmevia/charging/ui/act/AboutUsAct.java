/*
 * Shows a static about-us screen whose only behavior is setting the top bar title and closing
 * itself when the bar's left button is tapped; actionStart launches it from any Context.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class AboutUsAct extends BaseActivity {

    @BindView(R.id.topBar)
    CommonTopBar topBar;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout, so topBar must be bound before
        // initView calls methods on it.
        ButterKnife.bind(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        topBar.getLeftButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
