// Stand-in for the push SDK's CloudPushService: binds kept in memory.
package com.alibaba.sdk.android.push;

import java.util.HashMap;
import java.util.Map;

public class CloudPushService {
    private final String deviceId = Long.toHexString(System.nanoTime());
    public final Map<String, Integer> tags = new HashMap<>();
    public String account;

    /**
     * Answers at once, unlike the real SDK, whose callback follows a server round trip.
     */
    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            callback.onFailed("ACCOUNT_EMPTY", "empty account");
            return;
        }
        this.account = account;
        callback.onSuccess(account);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        for (String tag : tags) {
            this.tags.put(tag, target);
        }
        callback.onSuccess(String.join(",", tags));
    }

    public String getDeviceId() {
        return deviceId;
    }
}
