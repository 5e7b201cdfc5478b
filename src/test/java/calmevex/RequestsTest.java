/*
 * Robolectric tests that build every request class and compare its filled parameters, as sorted
 * map text, against an exact expected string. Each test also checks the URL and the method value
 * 2. setUp resets the shared LYGameTaskManager singleton to app1, ch1 and user "abc" before each
 * test, because the singleton outlives single tests and one test replaces the user. The later
 * tests pin the shared rules. Empty or null values are sent but not signed, entries the caller put
 * in the map are signed, and zero or empty optional values are dropped. Sign task lists read the
 * token at fill time. A failed version lookup leaves version_code out.
 */
package calmevex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;
import com.liyan.tasks.LYUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.TreeMap;

import calmevex.request.*;

/**
 * One test a request, then the rules they rest on. Each sign is md5sum of the joined text, "&key="
 * and the sign key, md5sum of "org.robolectric.defaultapp1".
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /**
     * Requests are split across two base URLs. For example, ad-report and withdrawals go under
     * SDK, while get-task-reward, sign-in and game-withdrawals go under API.
     */
    private static final String SDK = "https://sdk.tasks.example/ad-sdk/";
    private static final String API = "https://api.tasksdk.example/ad-sdk/";
    // md5sum of "token=abc&key=" and the sign key
    private static final String TOKEN_SIGN = "3c6f9e9dd31e0d65787eaf29cc200020";

    private Context context;

    @Before
    public void setUp() {
        // The default Robolectric application. Its package name is what the sign key in every
        // expected sign is built from.
        context = RuntimeEnvironment.getApplication();
        LYGameTaskManager.getInstance().init("app1", "ch1");
        // Sign task lists take their token from this user, not from a field.
        LYGameTaskManager.getInstance().setUserInfo(new LYUserInfo("abc"));
    }

    /** Checks the URL and method, fills a new map with the request and returns it sorted, as text. */
    private static String fill(LYBaseRequest<?> request, String url, HashMap<String, String> params) {
        // Every request here is expected to report the same method value, 2.
        assertEquals(url, request.getUrl());
        assertEquals(2, request.getMethod());
        request.fillParams(params);
        // Sorting makes the expected strings independent of HashMap order. Null values print as
        // "null", which the later tests rely on.
        return new TreeMap<>(params).toString();
    }

    /**
     * A fresh map for each call, so entries from one request never reach another.
     */
    private static String fill(LYBaseRequest<?> request, String url) {
        return fill(request, url, new HashMap<>());
    }

    @Test
    public void adReport() {
        // No sign is expected here: this request goes out unsigned but still carries app_id and
        // channel.
        AdReportRequest req = new AdReportRequest.AdReportRequestDefault(context);
        req.token = "abc";
        req.adPlatform = "1";
        req.adType = "2";
        req.reportType = "3";
        req.ecpm = "5.5";
        req.secondAdPlatform = 4;
        // ecpm is non-empty, so both ecpm and second_ad_platform are sent. With an empty ecpm, as
        // a later test shows, neither is sent.
        assertEquals("{ad_platform=1, ad_type=2, app_id=app1, channel=ch1, ecpm=5.5, report_type=3, "
                + "second_ad_platform=4, token=abc}", fill(new AdReportRequest(context, req), SDK + "ad-report"));
    }

    @Test
    public void addLotteryCount() {
        AddLotteryCountRequest req = new AddLotteryCountRequest.AddLotteryCountRequestDefault(context);
        req.token = "abc";
        // TOKEN_SIGN fits whenever token is the only non-empty signed value. app_id and channel
        // are added after signing and are left out of it.
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(req, SDK + "lottery-count-add"));
    }

    @Test
    public void bankInfo() {
        BankInfoRequest req = new BankInfoRequest(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, token=abc}", fill(req, SDK + "game-bank-info"));
    }

    @Test
    public void bankReceive() {
        BankReceiveRequest req = new BankReceiveRequest.BankReceiveRequestDefault(context);
        req.token = "abc";
        // The request is built from the values held in the Default instance.
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(new BankReceiveRequest(context, req), SDK + "game-bank-receive"));
    }

    @Test
    public void bindWechat() {
        BindWechatRequest req = new BindWechatRequest(context);
        req.token = "abc";
        req.openId = "o1";
        req.unionId = "u1";
        req.userName = "bob";
        // The signed text joins the keys in ascending order (avatar, open_id, token, union_id,
        // user_name), whatever order they were set in.
        req.avatar = "av";
        // md5sum of "avatar=av&open_id=o1&token=abc&union_id=u1&user_name=bob&key=" and the sign key
        assertEquals("{app_id=app1, avatar=av, channel=ch1, open_id=o1, sign=ee6dab76f0c3298255f98edcd595b569, "
                + "token=abc, union_id=u1, user_name=bob}", fill(new BindWechatRequest(context, req), SDK + "wechat-bind"));
    }

    @Test
    public void coinRecord() {
        CoinRecordRequest req = new CoinRecordRequest.CoinRecordRequestDefault(context);
        req.token = "abc";
        req.page = 1;
        req.size = 20;
        // md5sum of "page=1&size=20&token=abc&key=" and the sign key
        assertEquals("{app_id=app1, channel=ch1, page=1, sign=f9bef445c896d19c179079fb8b2591db, size=20, token=abc}",
                fill(new CoinRecordRequest(context, req), SDK + "coin-record"));
    }

    @Test
    public void gameSignIn() {
        GameSignInRequest.GameSignInRequestDefault req = new GameSignInRequest.GameSignInRequestDefault(context);
        req.token = "abc";
        // version_code is sent but is not in the signed text, since the sign is still TOKEN_SIGN.
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc, version_code=0}",
                fill(req.copy(), SDK + "game-sign-submit"));
    }

    @Test
    public void gameSignTaskList() {
        // No token is set on the request; token=abc comes from the user set in setUp.
        GameSignTaskListRequest req = new GameSignTaskListRequest.GameSignTaskListRequestDefault(context).copy();
        assertEquals("{app_id=app1, channel=ch1, token=abc}", fill(req, SDK + "game-sign-list"));
    }

    @Test
    public void gameWithdrawalsList() {
        GameWithdrawalsListRequest req = new GameWithdrawalsListRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(new GameWithdrawalsListRequest(context, req), API + "game-withdrawals-list"));
    }

    @Test
    public void gameWithdrawals() {
        GameWithdrawalsRequest.Builder builder = new GameWithdrawalsRequest.Builder(context);
        builder.token = "abc";
        // withdrawals_id is joined after token because "token" sorts before "withdrawals_id".
        builder.withdrawalsId = 7;
        // md5sum of "token=abc&withdrawals_id=7&key=" and the sign key
        assertEquals("{app_id=app1, channel=ch1, sign=706688ccd2d9cc81ad4e4b89ab9f17a2, token=abc, version_code=0, "
                + "withdrawals_id=7}", fill(builder.build(), API + "game-withdrawals"));
    }

    @Test
    public void getActiveTask() {
        GetActiveTaskRequest req = new GetActiveTaskRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, token=abc}",
                fill(new GetActiveTaskRequest(context, req), API + "get-active-task"));
    }

    @Test
    public void getMainTaskList() {
        GetMainTaskListRequest req = new GetMainTaskListRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, token=abc}",
                fill(new GetMainTaskListRequest(context, req), API + "get-daily-task-list"));
    }

    @Test
    public void getTaskReward() {
        // task_count=3 is sent but not signed: the signed text holds only task_id, task_type and
        // token.
        GetTaskRewardRequest req = new GetTaskRewardRequest.Builder(context)
                .setTaskId("t1").setTaskType(2).setTaskCount(3).setToken("abc").build();
        // md5sum of "task_id=t1&task_type=2&token=abc&key=" and the sign key
        assertEquals("{app_id=app1, channel=ch1, sign=9fc790003cd027551b02b4b6de136a8a, task_count=3, task_id=t1, "
                + "task_type=2, token=abc}", fill(req, API + "get-task-reward"));
    }

    @Test
    public void getUpdateTask() {
        GetUpdateTaskRequest req = new GetUpdateTaskRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, token=abc}",
                fill(new GetUpdateTaskRequest(context, req), API + "get-update-task"));
    }

    @Test
    public void lotteryCount() {
        LotteryCountRequest req = new LotteryCountRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(new LotteryCountRequest(context, req), API + "lottery-count"));
    }

    @Test
    public void signIn() {
        SignInRequest req = new SignInRequest.Default(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc, version_code=0}",
                fill(new SignInRequest(context, req), API + "sign-in"));
    }

    @Test
    public void signTaskList() {
        // Built from a Default instance and unsigned; the token again comes from the current user.
        SignTaskListRequest req = new SignTaskListRequest(context, new SignTaskListRequest.Default(context));
        assertEquals("{app_id=app1, channel=ch1, token=abc}", fill(req, API + "sign-task-list"));
    }

    @Test
    public void vipTaskInfo() {
        VipTaskInfoRequest req = new VipTaskInfoRequest.VipTaskInfoRequestDefault(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, token=abc}",
                fill(new VipTaskInfoRequest(context, req), SDK + "get-vip-task"));
    }

    @Test
    public void withdrawalsExtra() {
        WithdrawalsExtraRequest.WithdrawalsExtraRequestDefault req =
                new WithdrawalsExtraRequest.WithdrawalsExtraRequestDefault(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(req.copy(), SDK + "withdrawals-extra"));
    }

    @Test
    public void withdrawalsList() {
        WithdrawalsListRequest req = new WithdrawalsListRequest.WithdrawalsListRequestDefault(context);
        req.token = "abc";
        assertEquals("{app_id=app1, channel=ch1, sign=" + TOKEN_SIGN + ", token=abc}",
                fill(new WithdrawalsListRequest(context, req), SDK + "withdrawals-list"));
    }

    @Test
    public void withdrawals() {
        WithdrawalsRequest req = new WithdrawalsRequest.WithdrawalsRequestDefault(context);
        req.token = "abc";
        req.withdrawalsId = 7;
        req.type = 1;
        // md5sum of "token=abc&type=1&withdrawals_id=7&key=" and the sign key
        assertEquals("{app_id=app1, channel=ch1, sign=870f5d03d3b818ded57ab6f5dc802f60, token=abc, type=1, "
                + "version_code=0, withdrawals_id=7}", fill(new WithdrawalsRequest(context, req), SDK + "withdrawals"));
    }

    @Test
    public void emptyValuesStayUnsignedAndCallerEntriesAreSignedInBothStyles() {
        // md5sum of "page=2&key=" and the sign key: the null token and the empty note are not joined
        String expected = "{app_id=app1, channel=ch1, note=, page=2, sign=f3886ff02d7334979c5579e9bccc0fd5, token=null}";
        // Entries already in the map are joined into the signed text. page=2 is signed. The empty
        // note and the token, which was never set and so stays null, are sent but not joined, so
        // the signed text is just "page=2&key=" plus the sign key.
        HashMap<String, String> given = new HashMap<>();
        given.put("page", "2");
        given.put("note", "");
        // Each call gets its own copy of given, so the entries the first fill adds don't reach the
        // second. The same expected string from both request styles shows that they sign caller
        // entries alike.
        assertEquals(expected, fill(new WithdrawalsListRequest(context), SDK + "withdrawals-list", new HashMap<>(given)));
        assertEquals(expected, fill(new LotteryCountRequest(context), API + "lottery-count", new HashMap<>(given)));
    }

    @Test
    public void adReportSendsNeitherEcpmNorSecondPlatformWithoutEcpm() {
        // An empty ecpm drops both ecpm and second_ad_platform, even though second_ad_platform is
        // 4. String fields left unset are still sent, as null.
        AdReportRequest req = new AdReportRequest(context);
        req.token = "abc";
        req.ecpm = "";
        req.secondAdPlatform = 4;
        assertEquals("{ad_platform=null, ad_type=null, app_id=app1, channel=ch1, report_type=null, token=abc}",
                fill(req, SDK + "ad-report"));
    }

    @Test
    public void taskRewardSignsCoinAndDropsZeroTaskCount() {
        GetTaskRewardRequest.Builder builder = new GetTaskRewardRequest.Builder(context)
                .setTaskId("t1").setTaskType(2).setToken("abc");
        // coin sorts first, so the signed text starts "coin=5&". task_count is left at 0 and is
        // dropped from the map entirely, unlike the 3 above, which is sent unsigned.
        builder.coin = 5;
        // md5sum of "coin=5&task_id=t1&task_type=2&token=abc&key=" and the sign key
        assertEquals("{app_id=app1, channel=ch1, coin=5, sign=6ea54a5e2dfe0234484e0171d2a588df, task_id=t1, "
                + "task_type=2, token=abc}", fill(builder.build(), API + "get-task-reward"));
    }

    @Test
    public void signTaskListsReadTheUserTokenWhenFilled() {
        GameSignTaskListRequest game = new GameSignTaskListRequest(context);
        SignTaskListRequest plain = new SignTaskListRequest(context);
        // Both requests were built before the user changed, yet both send "later", so the token is
        // read when the request is filled, not when it is built.
        LYGameTaskManager.getInstance().setUserInfo(new LYUserInfo("later"));
        assertEquals("{app_id=app1, channel=ch1, token=later}", fill(game, SDK + "game-sign-list"));
        assertEquals("{app_id=app1, channel=ch1, token=later}", fill(plain, API + "sign-task-list"));
    }

    @Test
    public void failedVersionLookupLeavesVersionCodeOut() {
        // A package that isn't installed makes the version lookup throw NameNotFoundException, and
        // the requests then leave version_code out. The sign key changes as well, since it is
        // built from this package name plus app1.
        Context notInstalled = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        };
        // md5sum of "token=abc&key=" and md5sum of "not.installedapp1"
        String expected = "{app_id=app1, channel=ch1, sign=40a5be40e54de136c22ded8eca203ff8, token=abc}";
        SignInRequest signIn = new SignInRequest(notInstalled);
        signIn.token = "abc";
        GameSignInRequest gameSignIn = new GameSignInRequest(notInstalled);
        gameSignIn.token = "abc";
        // Plain sign-in and game sign-in give the same map under the same failure.
        assertEquals(expected, fill(signIn, API + "sign-in"));
        assertEquals(expected, fill(gameSignIn, SDK + "game-sign-submit"));
    }
}
