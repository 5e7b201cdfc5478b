/*
 * Describes the request sent to the get-daily-task-list endpoint, whose reply is parsed as
 * GetMainTaskListResponse. fillParams adds token, channel and app_id without computing a sign
 * entry, then passes the map on to the base class. The token has to be set on the public field
 * beforehand.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.util.RequestHelper;
import calmevex.response.GetMainTaskListResponse;

public class GetMainTaskListRequest extends LYBaseRequest<GetMainTaskListResponse> {

    public String token;

    public Context context;

    /**
     * Copies only the token from data, which must not be null.
     */
    public GetMainTaskListRequest(Context context, GetMainTaskListRequest data) {
        this.context = context;

        this.token = data.token;
        TAG = "LYGetMainTaskListRequest";
    }

    public GetMainTaskListRequest(Context context) {
        this.context = context;
        TAG = "LYGetMainTaskListRequest";
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/get-daily-task-list";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        // The token is put as it stands, null included.
        verifyMap.put("token", token);
        // Channel and app_id are read from the LYGameTaskManager singleton each time the map is
        // filled.
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GetMainTaskListResponse> getResponseType() {
        return GetMainTaskListResponse.class;
    }


    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends GetMainTaskListRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }

}
