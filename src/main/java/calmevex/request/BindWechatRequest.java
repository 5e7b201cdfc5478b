/*
 * Binds a WeChat account to the user's token by sending the open id, union id, user name and
 * avatar set on public fields. fillParams puts all five values, joins the non-empty pairs in
 * sortKeys order, and appends "&key=" plus the sign key. It then stores what
 * RequestHelper.signParams returns as app_id. The base fillParams is called last.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.response.BindWechatResponse;
import calmevex.util.RequestHelper;

public class BindWechatRequest extends LYBaseRequest<BindWechatResponse> {

    public Context context;

    public BindWechatRequest(Context context) {
        TAG = "BindWechatRequest";
        this.context = context;
    }

    /**
     * Copies all five caller-set fields from req; only the context comes from the argument.
     */
    public BindWechatRequest(Context context, BindWechatRequest req) {
        TAG = "BindWechatRequest";
        this.context = context;
        this.token = req.token;
        this.openId = req.openId;
        this.unionId = req.unionId;
        this.userName = req.userName;
        this.avatar = req.avatar;
    }

    public String token;
    public String openId;
    public String unionId;
    public String userName;
    public String avatar;

    @Override
    public void fillParams(HashMap<String, String> params) {
        // All five values must be in the map before the loop, since the loop reads only from the
        // map. Moving a put below the loop would drop that value from the joined string.
        params.put("token", token);
        params.put("open_id", openId);
        params.put("union_id", unionId);
        params.put("user_name", userName);
        params.put("avatar", avatar);
        // Joins the non-empty parameters in sorted key order for the signature
        String sign = "";
        List<String> sortParams = RequestHelper.sortKeys(params.keySet());
        for (int i = 0; i < sortParams.size(); i++) {
            String key = sortParams.get(i);
            String value = RequestHelper.getParamValue("key: ", key, TAG, params, key);
            // Missing fields are skipped rather than sent as empty pairs. For example, with
            // unionId null, union_id is left out of the joined string while the other four pairs
            // still appear.
            if (!TextUtils.isEmpty(value)) {
                if (sign.length() == 0) {
                    sign = RequestHelper.appendFirstParam(sign, key, "=", value);
                } else {
                    sign = RequestHelper.appendParam(sign, "&", key, "=", value);
                }
            }
        }
        // The "&key=" suffix and the sign key follow the last pair, so the string ends with the
        // key even when every field is empty.
        sign = RequestHelper.appendSuffix(sign, "&key=").append(getSignKey()).toString();
        // The value returned here is written to app_id after the loop, so app_id itself never
        // takes part in the joined string.
        String app_id = RequestHelper.signParams("params: ", sign, TAG, sign, params, "sign", "channel");
        params.put("app_id", app_id);
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/wechat-bind";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<BindWechatResponse> getResponseType() {
        return BindWechatResponse.class;
    }


    @Override
    public String getSignKey() {
        // Recomputed from the context and the current app id on every call.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class BindWechatRequestDefault extends BindWechatRequest {
        public BindWechatRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

    }
}
