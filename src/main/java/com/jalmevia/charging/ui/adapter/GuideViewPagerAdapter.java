/*
 * Hands each guide view the caller built to the ViewPager as its own page object. The view is
 * added to the container on instantiate and removed on destroy. The pager compares pages by
 * identity, so each view must be a separate instance used at one position only.
 */
package com.jalmevia.charging.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.act.LoginAct;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.util.List;

/**
 * Pages through the guide views. The last page's tv_start records that the guide was seen, opens
 * LoginAct and finishes the guide.
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuideViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        // Only the page at index size-1 gets the handler; with four views that is index 3. That
        // view's layout must contain tv_start.
        if (position == views.size() - 1) {
            view.findViewById(R.id.tv_start).setOnClickListener(v -> {
                // Stores the guide flag before leaving, so it is already saved when LoginAct
                // starts.
                DataCacheUtils.putBoolean(activity, "guide", true);
                LoginAct.actionStart(activity);
                activity.finish();
            });
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
