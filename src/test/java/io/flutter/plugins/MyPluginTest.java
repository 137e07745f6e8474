/*
 * Replays Dart messages through Example.start, then checks the MyPlugin log lines, the account and
 * tags held by the shared push service, and the strings collected for Dart.
 */
package io.flutter.plugins;

import static com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.getCloudPushService;
import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyPluginTest {
    /**
     * Joins every MyPlugin log entry into one string, so contains can match text in any entry.
     */
    private String log() {
        return ShadowLog.getLogsForTag("MyPlugin").toString();
    }

    @Test
    public void code3BindsAccount() {
        Example.start("{\"code\":3,\"msg\":\"alice\"}");
        assertTrue(log().contains("成功alice") && log().contains("deviceId=" + getCloudPushService().getDeviceId()));
    }

    @Test
    public void code4BindsTagsWithTarget2() {
        Example.start("{\"code\":4,\"msg\":\"vip,beijing\"}", "{\"code\":4,\"msg\":\"\"}");
        // "vip,beijing" must give two tags, both with target 2, and the empty second message must
        // add none.
        assertEquals(Map.of("vip", 2, "beijing", 2), getCloudPushService().tags);
    }

    @Test
    public void sendMsgReachesDart() {
        var messenger = Example.start();
        var myPlugin = MyPlugin.getInstance();
        assertNotNull(myPlugin.getContext());
        myPlugin.sendMsg(myPlugin.getJsonFromBean(new MessageBean(MyPlugin.PUSH_MSG, "hi")));
        myPlugin.sendMsg(myPlugin.getJsonFromMap(Map.of("a", 1)));
        // Both sends arrive in order; the PUSH_MSG bean with "hi" serialises with code 2.
        assertEquals("[{\"code\":2,\"msg\":\"hi\"}, {\"a\":1}]", messenger.received.toString());
    }

    @Test
    public void dropsBadMessages() {
        Example.start("", "{\"code\":1,\"msg\":\"x\"}", "{\"code\":9,\"msg\":\"x\"}", "{\"code\":3,\"msg\":\"\"}");
        var push = getCloudPushService();
        // Code 3 with an empty msg must still reach bindAccount, whose ACCOUNT_EMPTY failure shows
        // in the log.
        assertTrue(!"x".equals(push.account) && !push.tags.containsKey("x") && log().contains("ACCOUNT_EMPTY"));
    }
}
