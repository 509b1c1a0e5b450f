/*
 * Shows the user's package purchase records in a pull-to-refresh list, with an empty-state panel
 * when there are none. The adapter and the refresh hook are set up in initView, and the first
 * fetch happens in initData. Every successful reply swaps in the full adapter contents and then
 * stops the refresh indicator.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.PackageRecordDTO;
import com.jalmevia.charging.net.CustomListCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.adapter.MyPackageSubAdapter;
import com.jalmevia.charging.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的套餐
 */
public class MyPackageFrag extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyPackageSubAdapter adapter;

    @Override
    protected int setContentView() {
        // Same layout as the deposit tab, so every bound id must exist in it.
        return R.layout.frag_my_order;
    }

    @Override
    protected void initView() {
        // Created before the first request, so the callback's adapter.getList() has something to
        // fill.
        adapter = new MyPackageSubAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Pulling down sends the request again with the stored auth token.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> requestPackageRecord());
    }

    @Override
    protected void initData() {
        requestPackageRecord();
    }

    private void requestPackageRecord() {
        NetworkClient.getService(NetworkInterface.class).packageRecord(Global.getAuth())
                .enqueue(new CustomListCallback<PackageRecordDTO>() {
                    @Override
                    protected void onSuccess(List<PackageRecordDTO> t) {
                        // For example, 3 records show the list with 3 rows and hide the empty
                        // panel; 0 records or null do the reverse.
                        if (t != null && t.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            // Replacing the contents instead of appending keeps a refresh from
                            // doubling the rows.
                            adapter.getList().clear();
                            adapter.getList().addAll(t);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        // Runs after either branch, so the pull indicator stops on every
                        // successful reply.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void initListener() {

    }
}
