/*
 * Requests the game sign-in task list. fillParams reads the token from the user info held by the
 * LYGameTaskManager singleton, adds the channel and app id from the same singleton, then calls the
 * base fillParams. Nothing is taken from caller-set fields, and this class builds no joined
 * signature string.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.response.GameSignTaskListResponse;
import calmevex.util.RequestHelper;

public class GameSignTaskListRequest extends LYBaseRequest<GameSignTaskListResponse> {

    public Context context;


    public GameSignTaskListRequest(Context context) {
        TAG = "LYGameSignTaskListRequest";
        this.context = context;
    }

    /**
     * req is not read; only the context is kept, because no request fields exist to copy.
     */
    public GameSignTaskListRequest(Context context, GameSignTaskListRequest req) {
        TAG = "LYGameSignTaskListRequest";
        this.context = context;
    }

    @Override
    public void fillParams(HashMap<String, String> params) {
        // getUserInfo() is dereferenced directly, so it must return a non-null object when the
        // parameters are filled, or a NullPointerException follows.
        params.put("token", LYGameTaskManager.getInstance().getUserInfo().token);
        params.put("channel", LYGameTaskManager.getInstance().getChannel());
        params.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/game-sign-list";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<GameSignTaskListResponse> getResponseType() {
        return GameSignTaskListResponse.class;
    }


    @Override
    public String getSignKey() {
        // Recomputed on each call from the context and the current app id.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class GameSignTaskListRequestDefault extends GameSignTaskListRequest {
        public GameSignTaskListRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Returns a plain GameSignTaskListRequest that shares only this object's context.
         */
        public GameSignTaskListRequest copy() {
            return new GameSignTaskListRequest(context, this);
        }
    }
}
