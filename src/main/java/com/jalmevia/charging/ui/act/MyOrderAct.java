/*
 * Hosts the order screen, with two swipeable tabs for package records and deposit records. Each
 * tab is a fragment that loads its own data. initView builds the pager pages and links the tab
 * strip to the pager; the activity itself requests no data.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的订单
 */
public class MyOrderAct extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyOrderAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int setContentView() {
        return R.layout.act_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的订单");
        topBar.getLeftButton().setOnClickListener(view -> finish());

        // The order of add calls sets the page index: 套餐 is page 0 and 押金 is page 1.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("套餐", MyPackageFrag.class)
                .add("押金", MyDepositFrag.class)
                .create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // A limit of 2 keeps the neighbouring pages alive, so with only two tabs neither fragment
        // is destroyed and reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip reads its titles from the pager's
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
