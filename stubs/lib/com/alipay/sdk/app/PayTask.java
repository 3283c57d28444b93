package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is billing and is not served here). It
 * never pays: payV2 answers "6001" (cancelled) unless a test's own call set another result.
 */
public class PayTask {

    private static String nextResultStatus;

    /**
     * The activity goes unused, unlike the real SDK.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the result status the next payV2 call answers. */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus == null ? "6001" : nextResultStatus);
        result.put("result", "");
        result.put("memo", nextResultStatus == null ? "用户取消" : "");
        nextResultStatus = null;
        return result;
    }
}
