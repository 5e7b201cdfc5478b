/*
 * Static helpers that build the signed parameter map for the requests. A caller sorts the
 * parameter keys with sortKeys and joins the non-empty pairs with appendFirstParam and
 * appendParam. It closes the text with appendSuffix and the sign key from getSignKey, then passes
 * the finished text to signParams. As the test comments show, the text looks like
 * "page=1&size=20&token=abc&key=" followed by the sign key. The class keeps no state of its own.
 * signParams and the sign key read the LYGameTaskManager singleton, so init must run before any
 * request is filled.
 */
package calmevex.util;

import android.content.Context;

import com.liyan.base.utils.LYLog;
import com.liyan.base.utils.LYMd5;
import com.liyan.tasks.LYGameTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The steps that the signed requests share: sorting the keys, joining the non-empty pairs, closing
 * the text with the sign key and putting the MD5 of it as the sign.
 */
public class RequestHelper {

    /**
     * The keys in ascending String order.
     */
    public static List<String> sortKeys(Set<String> keys) {
        // The set is copied into a list because a Set has no order to sort. Natural String order
        // compares UTF-16 code units, so "task_count" < "task_id" < "task_type" < "token", and
        // upper-case letters sort before lower-case ones. A null key makes the sort throw
        // NullPointerException.
        List<String> sorted = new ArrayList<>(keys);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * Logs label + name under tag and returns the value of key in params.
     */
    public static String getParamValue(String label, String name, String tag, HashMap<String, String> params, String key) {
        // The log line is written before the lookup. A key that is absent gives null, because that
        // is what HashMap.get returns.
        LYLog.v(tag, label + name);
        return params.get(key);
    }

    /**
     * The parts joined in order.
     */
    public static String concat(String... parts) {
        // No parts give "". A null part is appended as the four letters "null", so callers must
        // leave null values out themselves.
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    /**
     * The first pair takes no delimiter: ("", "page", "=", "1") gives "page=1".
     * appendParam("page=1", "&", "size", "=", "20") then gives "page=1&size=20".
     */
    public static String appendFirstParam(String text, String key, String separator, String value) {
        return concat(text, key, separator, value);
    }

    public static String appendParam(String text, String delimiter, String key, String separator, String value) {
        return concat(text, delimiter, key, separator, value);
    }

    /**
     * A builder holding the text and then the suffix, for the caller to append the sign key to.
     */
    public static StringBuilder builderOf(String text, String suffix) {
        // A builder is returned so the caller can append the sign key without copying the text
        // again.
        return new StringBuilder(text).append(suffix);
    }

    public static StringBuilder appendSuffix(String text, String suffix) {
        return builderOf(text, suffix);
    }

    /**
     * Logs label + logged under tag, puts the MD5 of text under signName and the channel under
     * channelName, and returns the app id for the caller to put.
     */
    public static String signParams(String label, String logged, String tag, String text, HashMap<String, String> params,
                                    String signName, String channelName) {
        // The MD5 is taken of the caller's text only, not of the map. So channel and app id, put
        // here and by the caller, are never part of what is signed. A null channel is still
        // stored, because HashMap takes null values.
        LYLog.v(tag, label + logged);
        params.put(signName, LYMd5.md5(text));
        params.put(channelName, LYGameTaskManager.getInstance().getChannel());
        return LYGameTaskManager.getInstance().getAppId();
    }

    /**
     * The app's sign key: the MD5 of the context's package name followed by the app id.
     */
    public static String buildSignKey(Context context, String appId) {
        // With the test app, "org.robolectric.defaultapp" + "app1" is hashed as
        // "org.robolectric.defaultapp1". A different package name gives a different key and so a
        // different sign for the same parameters.
        return LYMd5.md5(context.getPackageName() + appId);
    }

    public static String getSignKey(Context context, String appId) {
        return buildSignKey(context, appId);
    }
}
