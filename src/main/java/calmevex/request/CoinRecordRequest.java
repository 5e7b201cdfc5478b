/*
 * Fetches a page of coin records for the caller's token. page and size are set by the caller and
 * sent as decimal strings. They join the token in the sorted, non-empty parameter string, which is
 * finished with "&key=" and the sign key and passed to RequestHelper.signParams. The result is
 * stored as app_id before the base fillParams runs.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.response.CoinRecordResponse;
import calmevex.util.RequestHelper;

public class CoinRecordRequest extends LYBaseRequest<CoinRecordResponse> {

    public Context context;


    public CoinRecordRequest(Context context) {
        TAG = "CoinRecordRequest";
        this.context = context;
    }

    /**
     * Copies page, size and token from req; the context is the one passed in.
     */
    public CoinRecordRequest(Context context, CoinRecordRequest req) {
        TAG = "CoinRecordRequest";
        this.context = context;
        this.page = req.page;
        this.size = req.size;
        this.token = req.token;
    }

    /**
     * Unset page and size stay 0 and are sent as "0".
     */
    public int page;
    public int size;
    public String token;

    @Override
    public void fillParams(HashMap<String, String> params) {
        params.put("token", token);
        // String.valueOf never yields an empty string for an int, so page and size always pass the
        // non-empty check. For example, page 1 and size 20 add page=1 and size=20, and the
        // defaults add page=0 and size=0.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        // Joins the non-empty parameters in sorted key order for the signature
        String sign = "";
        List<String> sortParams = RequestHelper.sortKeys(params.keySet());
        for (int i = 0; i < sortParams.size(); i++) {
            String key = sortParams.get(i);
            String value = RequestHelper.getParamValue("key: ", key, TAG, params, key);
            // Only the token can be skipped here, and only when it is null or empty.
            if (!TextUtils.isEmpty(value)) {
                if (sign.length() == 0) {
                    sign = RequestHelper.appendFirstParam(sign, key, "=", value);
                } else {
                    sign = RequestHelper.appendParam(sign, "&", key, "=", value);
                }
            }
        }
        // The sign key is appended after "&key=", so the string reaching signParams always ends
        // with the current sign key.
        sign = RequestHelper.appendSuffix(sign, "&key=").append(getSignKey()).toString();
        // The returned value becomes app_id; it is added only after the joined string is complete.
        String app_id = RequestHelper.signParams("params: ", sign, TAG, sign, params, "sign", "channel");
        params.put("app_id", app_id);
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/coin-record";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<CoinRecordResponse> getResponseType() {
        return CoinRecordResponse.class;
    }

    @Override
    public String getSignKey() {
        // Derived from the context and the app id at call time.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class CoinRecordRequestDefault extends CoinRecordRequest {
        public CoinRecordRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

    }
}
