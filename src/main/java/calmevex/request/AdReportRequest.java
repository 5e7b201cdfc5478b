/*
 * Builds the parameters for an ad report call: the app id and channel come from the
 * LYGameTaskManager singleton, and the token, ad platform, ad type, report type and optional eCPM
 * pair come from public fields the caller sets before sending. The base fillParams runs after this
 * class has added its keys. No joined signature string is built in this class; getSignKey only
 * supplies the key from RequestHelper.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.response.AdReportResponse;
import calmevex.util.RequestHelper;

public class AdReportRequest extends LYBaseRequest<AdReportResponse> {

    public Context context;

    public AdReportRequest(Context context) {
        TAG = "LYAdReportRequest";
        this.context = context;
    }

    /**
     * Copy constructor: takes every report field from req, but binds the new request to the
     * context passed in rather than to req's.
     */
    public AdReportRequest(Context context, AdReportRequest req) {
        TAG = "LYAdReportRequest";
        this.context = context;
        this.token = req.token;
        this.adPlatform = req.adPlatform;
        this.adType = req.adType;
        this.reportType = req.reportType;
        this.ecpm = req.ecpm;
        this.secondAdPlatform = req.secondAdPlatform;
    }

    public String token;
    public String adPlatform;
    public String adType;
    public String reportType;

    public String ecpm;
    /**
     * Only sent together with ecpm; when ecpm is null or empty this value is dropped even if it is
     * non-zero.
     */
    public int secondAdPlatform;

    @Override
    public void fillParams(HashMap<String, String> params) {
        params.put("app_id", LYGameTaskManager.getInstance().getAppId());
        params.put("channel", LYGameTaskManager.getInstance().getChannel());
        params.put("token", token);
        params.put("ad_platform", adPlatform);
        params.put("ad_type", adType);
        params.put("report_type", reportType);
        // ecpm controls both keys. With ecpm "12.5" and secondAdPlatform 3, the map gets ecpm=12.5
        // and second_ad_platform=3. With a null or empty ecpm it gets neither, so the unset
        // default 0 is never sent on its own.
        if (!TextUtils.isEmpty(ecpm)) {
            params.put("ecpm", ecpm);
            params.put("second_ad_platform", String.valueOf(secondAdPlatform));
        }
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/ad-report";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<AdReportResponse> getResponseType() {
        return AdReportResponse.class;
    }

    @Override
    public String getSignKey() {
        // Computed on each call from the context and the app id LYGameTaskManager holds at that
        // moment.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class AdReportRequestDefault extends AdReportRequest {
        public AdReportRequestDefault(Context context) {
            super(context);
            this.context = context;
        }
    }
}
