/*
 * The hooks run inside onCreateView, before the host attaches the view, so initView and initData
 * see bound views that are not yet attached to a window.
 */
package com.jalmevia.charging.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tab and order fragments: inflates the layout from setContentView(), binds the
 * @BindView fields, then runs initView(), initData() and initListener() in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }
}
