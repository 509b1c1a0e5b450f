/*
 * Shows a swipeable intro made of three static pages. initView inflates each guide layout and
 * passes the list, together with the activity, to GuideViewPagerAdapter, so the pager shows the
 * pages in list order. The data and listener hooks do nothing.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.adapter.GuideViewPagerAdapter;
import com.jalmevia.charging.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, GuideAct.class));
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<View> views;

    private GuideViewPagerAdapter vpAdapter;

    @Override
    protected int setContentView() {
        return R.layout.act_guide;
    }

    @Override
    protected void initView() {

        LayoutInflater inflater = LayoutInflater.from(this);

        views = new ArrayList<>();
        // Inflated with no parent, so each page root's layout attributes are not resolved here;
        // the order of these adds is the page order.
        views.add(inflater.inflate(R.layout.layout_guide1, null));
        views.add(inflater.inflate(R.layout.layout_guide2, null));
        views.add(inflater.inflate(R.layout.layout_guide3, null));

        vpAdapter = new GuideViewPagerAdapter(views, this);
        viewPager.setAdapter(vpAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
