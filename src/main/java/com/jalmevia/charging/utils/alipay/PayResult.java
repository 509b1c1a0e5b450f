/*
 * Copies the status and result entries out of the raw map when it is built. A key missing from the
 * map leaves its field null.
 */
package com.jalmevia.charging.utils.alipay;

import java.util.Map;

/**
 * The result map of the Alipay SDK's payV2: resultStatus "9000" means paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
