/*
 * Describes the signed lottery-count request, with LotteryCountResponse as its reply type.
 * fillParams puts the token into the map and builds the signed text from the sorted non-empty
 * pairs. It appends &key= and the RequestHelper sign key, stores the MD5 as sign, and then adds
 * app_id and channel outside the signed text before the base class takes the map.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.utils.LYLog;
import com.liyan.base.utils.LYMd5;
import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.util.RequestHelper;
import calmevex.response.LotteryCountResponse;

public class LotteryCountRequest extends LYBaseRequest<LotteryCountResponse> {


    public String token;

    public Context context;

    /**
     * Copies only the token from data, which must not be null.
     */
    public LotteryCountRequest(Context context, LotteryCountRequest data) {
        this.context = context;

        this.token = data.token;
        TAG = "LotteryCountRequest";
    }

    public LotteryCountRequest(Context context) {
        this.context = context;
        TAG = "LotteryCountRequest";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        verifyMap.put("token", token);
        // Entries already in the map are sorted and signed together with the token.
        List<String> keys = RequestHelper.sortKeys(verifyMap.keySet());
        String signText = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = verifyMap.get(k);
            LYLog.v(TAG, "key: " + k);
            if (!TextUtils.isEmpty(v)) {
                // The first pair gets no leading &: with token abc alone the text is token=abc,
                // and a null or empty token adds nothing.
                signText = signText.length() == 0 ? RequestHelper.concat(signText, k, "=", v) : RequestHelper.concat(signText, "&", k, "=", v);
            }
        }
        LYLog.v(TAG, "params: " + signText);
        // That gives token=abc&key= followed by the sign key, and the map's sign is the MD5 of it.
        signText = RequestHelper.builderOf(signText, "&key=").append(getSignKey()).toString();
        verifyMap.put("sign", LYMd5.md5(signText));
        // app_id and channel are put after hashing, so they are not covered by the sign.
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<LotteryCountResponse> getResponseType() {
        return LotteryCountResponse.class;
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/lottery-count";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends LotteryCountRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }

}
