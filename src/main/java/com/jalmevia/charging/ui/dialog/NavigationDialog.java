/*
 * Bottom sheet describing one store from a QueryStoreDTO: its name, address, distance, opening
 * hours, the first deposit package and a list of cabinets. The constructor attaches a
 * NavigationDialogAdapter to the RecyclerView, and onNavigationClick then fills the views and
 * wires three listeners in a single call. The close and buy actions dismiss the sheet after their
 * listener runs. Tapping the content area only calls the navigation listener and leaves the sheet
 * open.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.dto.QueryStoreDTO;
import com.jalmevia.charging.ui.adapter.NavigationDialogAdapter;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.utils.StringUtils;

public class NavigationDialog extends BaseDialog {
    @BindView(R.id.fl_close)
    FrameLayout flClose;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_package_name)
    TextView tvPackageName;

    @BindView(R.id.tv_package_desc)
    TextView tvPackageDesc;

    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;

    @BindView(R.id.tv_package_days)
    TextView tvPackageDays;

    @BindView(R.id.cl_buy)
    ConstraintLayout clBuy;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;

    @BindView(R.id.tv_list)
    TextView tvList;
    /**
     * Owns the list shown in recyclerView; onNavigationClick replaces its contents on every call.
     */
    private NavigationDialogAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.dialog_navigation;
    }

    @Override
    protected void initContent() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    public NavigationDialog(Context context) {
        super(context);
        adapter = new NavigationDialogAdapter(context);
        // recyclerView is used right after super returns, so the view binding must already have
        // happened by then.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void onNavigationClick(QueryStoreDTO dto,
                                  DialogListener packageListener,
                                  DialogListener navigationListener,
                                  DialogListener closeListener
    ) {
        // 点击内容区域，去导航
        llNavigation.setOnClickListener(view -> {
            // There is no dismiss here, so the sheet stays open while the navigation listener runs
            // and afterwards.
            if (navigationListener != null) {
                navigationListener.onClick();
            }
        });

        // 关闭
        flClose.setOnClickListener(view -> {
            // Dismissal depends on the listener: with a null closeListener the close button does
            // nothing at all.
            if (closeListener != null) {
                closeListener.onClick();
                dismiss();
            }
        });

        // 购买
        clBuy.setOnClickListener(view -> {
            if (packageListener != null) {
                packageListener.onClick();
                dismiss();
            }
        });

        // 设置内容
        if (dto.getAppStoreBasic() != null) {
            // When getAppStoreBasic is null, these four store views keep whatever text they had
            // before.
            tvAddress.setText(StringUtils.notNull(dto.getAppStoreBasic().getStoreName()));
            tvAddressDetail.setText(StringUtils.notNull(dto.getAppStoreBasic().getAddress()));
            tvDistance.setText(StringUtils.notNull(dto.getAppStoreBasic().getDistance()));
            // The hours line joins the start and end values, so a start of 08:00 and an end of
            // 22:00 give 营业时间：08:00-22:00.
            tvTime.setText("营业时间：" + StringUtils.notNull(dto.getAppStoreBasic().getOpenTimeStart()) + "-" + StringUtils.notNull(dto.getAppStoreBasic().getOpenTimeEnd()));
        }

        // 设置中间套餐
        if (dto.getAppStoreDepositList() != null && dto.getAppStoreDepositList().size() > 0) {
            // Only the first deposit package is shown, and 30 days becomes 元/30天; a null or empty
            // list leaves the old package text in place.
            tvPackageName.setText(StringUtils.notNull(dto.getAppStoreDepositList().get(0).getPackageName()));
            tvPackageDesc.setText(StringUtils.notNull(dto.getAppStoreDepositList().get(0).getPackageDesc()));
            tvPackagePrice.setText(StringUtils.notNull(dto.getAppStoreDepositList().get(0).getPackagePrice()));
            tvPackageDays.setText("元/" + StringUtils.notNull(dto.getAppStoreDepositList().get(0).getDays()) + "天");
        }

        // 设置中间列表显示
        if (dto.getElectsCabList() != null && dto.getElectsCabList().size() > 0) {
            tvList.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // Clearing before adding stops repeated calls from appending duplicates; the list
            // header and the RecyclerView are hidden together when there are no cabinets.
            adapter.getList().clear();
            adapter.getList().addAll(dto.getElectsCabList());
            adapter.notifyDataSetChanged();
        } else {
            tvList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
