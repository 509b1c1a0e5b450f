/*
 * Screen for reporting a device fault: the user picks a fault type and sub-type, enters or scans a
 * device code, adds a remark and pictures, then submits. Fault types load from the server in
 * initData and fill two lists. Choosing a parent swaps in its sub-types and resets the sub-choice,
 * while type and subType hold the current pair. Pictures go through the system picker, are copied
 * to the cache and uploaded, and their returned URLs are inserted ahead of a "camera" tile in the
 * picture strip. On submit the strip's URLs, minus the tile, go with the code, types and remark in
 * one report request, and success closes the screen.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.CabinetReportRequestDTO;
import com.jalmevia.charging.dto.GlitchTypeDTO;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.CustomListCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.adapter.GlitchTypeAdapter;
import com.jalmevia.charging.ui.adapter.GlitchTypeSubAdapter;
import com.jalmevia.charging.ui.adapter.ImgAdapter;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.dialog.ImgDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.PermissionUtil;
import com.jalmevia.charging.utils.ScanUtil;
import com.jalmevia.charging.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障上报
 */

public class RepairReportAct extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind in onCreate from the ids named in each
     * annotation.
     */
    @BindView(R.id.topBar)
    CommonTopBar topBar;

    @BindView(R.id.recyclerView_device_type)
    RecyclerView recyclerViewDeviceType;

    @BindView(R.id.recyclerView_device_condition)
    RecyclerView recyclerViewDeviceCondition;

    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_length)
    TextView tvLength;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerViewPic;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Storage and camera permissions asked for, through PermissionUtil, each time the camera tile
     * is tapped before the picker opens.
     */
    private String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private GlitchTypeAdapter glitchTypeAdapter;
    private GlitchTypeSubAdapter glitchTypeSubAdapter;
    /**
     * The full server list of fault types, kept so a parent's sub-types can be looked up by the
     * position the parent adapter reports.
     */
    private List<GlitchTypeDTO> glitchTypeDTOS = new ArrayList<>();
    /**
     * The selected parent and sub fault type codes sent with the report; both stay empty until the
     * fault type list loads.
     */
    private String type = "";
    private String subType = "";
    private ImgDialog imgDialog;
    private PermissionUtil permissionUtil;
    private List<String> picList = new ArrayList<>();
    private ImgAdapter imgAdapter;
    /**
     * The uploaded picture URLs, in the order of the pictures before the "camera" tile.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Request code that lets onActivityResult tell a picked picture from other results passed
     * through this activity.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;

    /**
     * Opens this screen from any context; it takes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RepairReportAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvLength.setText("0");
        permissionUtil = new PermissionUtil();
        topBar.setTitle("故障上报");
        topBar.getLeftButton().setOnClickListener(view -> finish());

        glitchTypeAdapter = new GlitchTypeAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewDeviceType.setLayoutManager(linearLayoutManager);
        recyclerViewDeviceType.setAdapter(glitchTypeAdapter);
        // Choosing a parent type refills the sub-type grid with that parent's sub-types and
        // selects the first, so subType belongs to the newly chosen type.
        glitchTypeAdapter.setOnItemClickListener(new GlitchTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GlitchTypeDTO dataBean) {
                glitchTypeAdapter.setDefaultPosition(position);
                glitchTypeSubAdapter.getList().clear();
                // Looks up by position in glitchTypeDTOS, which holds the same items in the same
                // order as the parent adapter's list.
                glitchTypeSubAdapter.getList().addAll(glitchTypeDTOS.get(position).getSubFaultTypeList());
                glitchTypeSubAdapter.notifyDataSetChanged();
                glitchTypeSubAdapter.setDefaultPosition(0);

                type = StringUtils.notNull(dataBean.getParentFaultType().getType());
                // Resets subType to match the first sub-type highlighted above, e.g. picking
                // parent 2 selects its sub-type 0.
                subType = StringUtils.notNull(dataBean.getSubFaultTypeList().get(0).getType());
            }
        });

        // Created after the parent listener is set, but that listener only runs on a click, so the
        // sub adapter exists by then.
        glitchTypeSubAdapter = new GlitchTypeSubAdapter(this);
        recyclerViewDeviceCondition.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewDeviceCondition.setAdapter(glitchTypeSubAdapter);
        glitchTypeSubAdapter.setOnItemClickListener(new GlitchTypeSubAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GlitchTypeDTO.SubFaultTypeListDTO dataBean) {
                glitchTypeSubAdapter.setDefaultPosition(position);
                subType = StringUtils.notNull(dataBean.getType());
            }
        });

        imgAdapter = new ImgAdapter(this, true);
        LinearLayoutManager picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewPic.setLayoutManager(picLayoutManager);
        recyclerViewPic.setAdapter(imgAdapter);
        imgAdapter.getList().clear();
        // The strip starts with one "camera" tile; tapping it adds a picture, and uploaded URLs
        // are inserted ahead of it.
        imgAdapter.getList().add("camera");
        imgAdapter.notifyDataSetChanged();
        imgAdapter.setOnItemClickListener(new ImgAdapter.OnItemClickListener() {
            @Override
            public void onItemDeleteClick(int state, String imgUrl, int position) {
                // State 1 is the delete action; the URL is removed by value from the adapter and
                // by position from images.
                if (state == 1) {
                    imgAdapter.getList().remove(imgUrl);
                    if (images != null && images.size() > 0) {
                        images.remove(position);
                    }

                    // Puts the camera tile back at the end if the list no longer holds one; if it
                    // is found, the strip is just refreshed.
                    int size = imgAdapter.getList().size();
                    for (int i = 0; i < size; i++) {
                        if (imgAdapter.getList().get(i).equals("camera")) {
                            imgAdapter.notifyDataSetChanged();
                            return;
                        }
                    }

                    imgAdapter.getList().add("camera");
                    imgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(int state, String imgUrl, int position) {
                // State 0 opens the picker once permissions are granted; any other state previews
                // the tapped URL in a dialog.
                if (state == 0) {
                    permissionUtil.getPermission(RepairReportAct.this, permissions, new PermissionUtil.MyListener() {
                        @Override
                        public void getPermissionSuccess() {
                            toRxGalleryFinal();
                        }
                    });
                } else {
                    // The preview dialog is created once and reused, with its data replaced on
                    // each tap.
                    if (imgDialog == null) {
                        imgDialog = new ImgDialog(RepairReportAct.this);
                    }
                    imgDialog.setData(StringUtils.notNull(imgUrl), new DialogListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                    // Skips show() when the dialog is already up, so a second tap only swaps its
                    // picture.
                    if (!imgDialog.isShowing()) {
                        imgDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the fault type list is fetched; the screen has no other initial data.
        requestGlitchType();
    }

    /**
     * Lets the user pick one picture with the system picker. It comes back in onActivityResult.
     */
    private void toRxGalleryFinal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the result on to ScanUtil, so a scanned device code still arrives.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a content URI is uploaded; a cancelled picker returns no
        // data and is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            requestUploadImg(data.getData());
        }
    }

    /**
     * The upload takes a File, so the picked content is copied to the cache first. The returned
     * URL goes in just before the "camera" tile.
     */
    private void requestUploadImg(Uri uri) {
        // A timestamped name gives each pick its own cache file, so a later pick does not
        // overwrite one still uploading.
        File file = new File(getCacheDir(), "repair_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // On a read or write error nothing is uploaded and the strip is unchanged.
            MyToast.show("图片读取失败");
            return;
        }
        NetworkInterface networkInterface = NetworkClient.getService(NetworkInterface.class);
        // Sends the cached file with the auth header; only onSuccessData changes the strip.
        networkInterface.uploadImg(Global.getAuth(), NetworkClient.setFileOption(file)).enqueue(new CustomCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            protected void onSuccessData(String url) {
                // The adapter holds the images followed by the tile, so the new picture takes
                // the tile's index and pushes the tile one on.
                images.add(url);
                // E.g. with images [a] and strip [a, camera], adding b gives images [a, b] and
                // inserts b at index 1, giving [a, b, camera].
                imgAdapter.getList().add(images.size() - 1, url);
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestGlitchType() {
        NetworkInterface networkInterface = NetworkClient.getService(NetworkInterface.class);
        networkInterface.glitchType(Global.getAuth()).enqueue(new CustomListCallback<GlitchTypeDTO>() {
            @Override
            protected void onSuccess(List<GlitchTypeDTO> t) {
                // A null or empty list leaves type, subType and both adapters as they were.
                if (t != null && t.size() > 0) {
                    glitchTypeDTOS.clear();
                    glitchTypeDTOS.addAll(t);
                    glitchTypeAdapter.getList().clear();
                    glitchTypeAdapter.getList().addAll(t);
                    glitchTypeAdapter.notifyDataSetChanged();
                    // Selects the first parent and its first sub-type, matching what a click on
                    // position 0 would set.
                    type = StringUtils.notNull(t.get(0).getParentFaultType().getType());
                    glitchTypeAdapter.setDefaultPosition(0);
                    glitchTypeSubAdapter.getList().clear();
                    glitchTypeSubAdapter.getList().addAll(t.get(0).getSubFaultTypeList());
                    glitchTypeSubAdapter.notifyDataSetChanged();
                    subType = StringUtils.notNull(t.get(0).getSubFaultTypeList().get(0).getType());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Scanning hands the result to RepairReportScanListener, which writes it into the device
        // code field.
        llScan.setOnClickListener(view -> ScanUtil.openScan(this, new RepairReportScanListener(this)));
        tvConfirm.setOnClickListener(view -> requestCabinetReport());
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (TextUtils.isEmpty(s)) {
                    tvLength.setText("0");
                } else {
                    // The counter shows the trimmed length, e.g. "  ab " shows 2, while the text
                    // itself keeps its spaces.
                    tvLength.setText(s.trim().length() + "");
                }
            }
        });
    }

    private void requestCabinetReport() {
        String code = etCode.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        // The device code is the only field checked here; type, subType, remark and pictures are
        // sent as they are.
        if (TextUtils.isEmpty(code)) {
            MyToast.show("请输入设备编码");
            return;
        }
        CabinetReportRequestDTO cabinetReportRequestDTO = new CabinetReportRequestDTO();
        cabinetReportRequestDTO.setCode(code);
        cabinetReportRequestDTO.setType(type);
        cabinetReportRequestDTO.setSubType(subType);
        cabinetReportRequestDTO.setRemark(remark);
        // Removes the "camera" tile so it is not sent as a picture. A copy of the adapter's list
        // is edited and handed to setPictures, so the strip keeps its tile if the report fails.
        List<String> pictures = new ArrayList<>(imgAdapter.getList());
        pictures.remove("camera");
        cabinetReportRequestDTO.setPictures(pictures);

        NetworkInterface networkInterface = NetworkClient.getService(NetworkInterface.class);
        // The message overload toasts the server's text; the data overload closes the screen.
        networkInterface.cabinetReport(Global.getAuth(), cabinetReportRequestDTO).enqueue(new CustomCallback() {
            @Override
            protected void onSuccess(String msg) {
                super.onSuccess(msg);
                MyToast.show(StringUtils.notNull(msg));
            }

            @Override
            protected void onSuccess(Object data) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the views are looked up through the binding class for this
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int setContentView() {
        // Layout resource handed to the base activity.
        return R.layout.act_repair_report;
    }
}
