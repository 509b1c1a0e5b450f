/*
 * Receives a scanned code from ScanUtil, logs it and writes it into the report screen's device
 * code field, which it reads from the activity directly.
 */
package com.jalmevia.charging.ui.act;

import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.ScanUtil;

class RepairReportScanListener implements ScanUtil.MyListener {
    final RepairReportAct activity;

    RepairReportScanListener(RepairReportAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String qrcode) {
        LogUtils.e("aaaaaaaaaa = qrcode = " + qrcode);
        activity.etCode.setText(qrcode);
    }
}
