/*
 * Describes the sign-task-list request, with SignTaskListResponse as its reply type. It keeps no
 * token field of its own: fillParams reads the token from the user info held by LYGameTaskManager.
 * It then adds channel and app_id and passes the map on with no sign entry.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.util.RequestHelper;
import calmevex.response.SignTaskListResponse;

public class SignTaskListRequest extends LYBaseRequest<SignTaskListResponse> {

    public Context context;

    /**
     * Ignores data entirely; only the context is kept.
     */
    public SignTaskListRequest(Context context, SignTaskListRequest data) {
        this.context = context;

        TAG = "SignTaskListRequest";
    }

    public SignTaskListRequest(Context context) {
        this.context = context;
        TAG = "SignTaskListRequest";
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/sign-task-list";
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
        // getUserInfo() must return an object here, or reading token throws a
        // NullPointerException; the value sent is whatever token that object holds when the map is
        // filled.
        verifyMap.put("token", LYGameTaskManager.getInstance().getUserInfo().token);
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<SignTaskListResponse> getResponseType() {
        return SignTaskListResponse.class;
    }


    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends SignTaskListRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }

}
