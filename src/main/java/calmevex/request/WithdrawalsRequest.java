/*
 * Submits a withdrawal for the caller's token. withdrawalsId and type are set by the caller and
 * sent as decimal strings. They join the token in the sorted, non-empty parameter string, which
 * ends with "&key=" and the sign key and is passed to RequestHelper.signParams; the result is
 * stored as app_id. Afterwards the app's version code is added, and the base fillParams runs last.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.utils.LYPackageUtils;
import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.response.WithdrawalsResponse;
import calmevex.util.RequestHelper;

public class WithdrawalsRequest extends LYBaseRequest<WithdrawalsResponse> {

    public Context context;


    public WithdrawalsRequest(Context context) {
        TAG = "WithdrawalsRequest";
        this.context = context;
    }

    /**
     * Copies withdrawalsId, token and type from req; the context comes from the argument.
     */
    public WithdrawalsRequest(Context context, WithdrawalsRequest req) {
        TAG = "WithdrawalsRequest";
        this.context = context;
        this.withdrawalsId = req.withdrawalsId;
        this.token = req.token;
        this.type = req.type;
    }

    /**
     * Unset, this stays 0 and is sent as withdrawals_id=0.
     */
    public int withdrawalsId;

    public String token;
    public int type;

    @Override
    public void fillParams(HashMap<String, String> params) {
        params.put("token", token);
        // The ints always convert to non-empty strings, so both always pass the check below. For
        // example, withdrawalsId 5 and type 1 add withdrawals_id=5 and type=1 to the joined
        // string.
        params.put("withdrawals_id", String.valueOf(withdrawalsId));
        params.put("type", String.valueOf(type));

        // Joins the non-empty parameters in sorted key order for the signature
        String sign = "";
        List<String> sortParams = RequestHelper.sortKeys(params.keySet());
        for (int i = 0; i < sortParams.size(); i++) {
            String key = sortParams.get(i);
            String value = RequestHelper.getParamValue("key: ", key, TAG, params, key);
            // Of this class's keys, only a null or empty token can be skipped here.
            if (!TextUtils.isEmpty(value)) {
                if (sign.length() == 0) {
                    sign = RequestHelper.appendFirstParam(sign, key, "=", value);
                } else {
                    sign = RequestHelper.appendParam(sign, "&", key, "=", value);
                }
            }
        }
        // The string ends with "&key=" and the sign key, so it depends on the context and current
        // app id.
        sign = RequestHelper.appendSuffix(sign, "&key=").append(getSignKey()).toString();
        // The result is stored as app_id after joining, so app_id is excluded from the joined
        // string.
        String app_id = RequestHelper.signParams("params: ", sign, TAG, sign, params, "sign", "channel");
        params.put("app_id", app_id);
        // version_code is added after signParams, so it is sent but not part of the joined string.
        // Any exception, including one from a null context, is only printed, and the request
        // continues without version_code.
        try {
            params.put("version_code", String.valueOf(LYPackageUtils.getAppVersion(context, context.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/withdrawals";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<WithdrawalsResponse> getResponseType() {
        return WithdrawalsResponse.class;
    }

    @Override
    public String getSignKey() {
        // Recomputed from the context and the app id each time it is called.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class WithdrawalsRequestDefault extends WithdrawalsRequest {
        public WithdrawalsRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

    }
}
