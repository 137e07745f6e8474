/*
 * Bridges Flutter and native Android code as a singleton over a string-based BasicMessageChannel.
 * init must run first: it keeps the application context and registers this object as the channel's
 * handler, so sendMsg and incoming messages depend on it. Each message from Flutter is parsed as
 * JSON into a MessageBean, and its code picks an Alibaba Cloud Push action: bind an account or
 * bind tags, using the bean's msg as the argument. The Gson helpers turn beans or maps into JSON
 * strings for native callers to pass to sendMsg.
 */
package io.flutter.plugins;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StringCodec;

import java.util.Map;

public class MyPlugin implements BasicMessageChannel.MessageHandler<String> {
    private static final String TAG = "MyPlugin";

    private Gson gson = new Gson();
    private Context mContext = null;
    private BasicMessageChannel<String> basicMessageChannel;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static MyPlugin myPlugin;

    /**
     * onMessage has no case for this code or PUSH_MSG, so such messages fall to default and are
     * ignored.
     */
    public static final int OPEN_DOOR = 1;
    public static final int PUSH_MSG = 2;
    //flutter 调 BIND_PUSH_COUNT
    public static final int BIND_PUSH_COUNT = 3;
    //flutter 调 BIND_PUSH_TAGS
    public static final int BIND_PUSH_TAGS = 4;

    private MyPlugin() {
    }

    public static MyPlugin getInstance() {
        if (myPlugin == null) {
            myPlugin = new MyPlugin();
        }
        return myPlugin;
    }

    /**
     * 将对象转成json串
     */
    public String getJsonFromBean(MessageBean messageBean) {
        return gson.toJson(messageBean);
    }

    /**
     * 将Map 转 json
     */
    public String getJsonFromMap(Map map) {
        return gson.toJson(map);
    }

    public void init(Activity activity, BinaryMessenger binaryMessenger) {
        mContext = activity.getApplicationContext();
        // The Dart side must use the same channel name and a string codec, or messages will not
        // reach this handler.
        basicMessageChannel = new BasicMessageChannel<>(binaryMessenger, "BasicMessageChannel", StringCodec.INSTANCE);
        basicMessageChannel.setMessageHandler(this);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 往 flutter 发送消息，供原生调用的接口
     */
    public void sendMsg(String msg) {
        // Throws NullPointerException if init has not run yet, because the channel is still null.
        basicMessageChannel.send(msg);
    }

    /**
     * 阿里推送服务：绑定推送账号
     */
    private void bindAccount(String account) {
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.i(TAG, "推送账号绑定成功" + msg);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "推送账号绑定失败" + code);
            }
        });
        // Logged right after the asynchronous bind call is issued, whatever the bind result turns
        // out to be.
        Log.i(TAG, "deviceId=" + cloudPushService.getDeviceId());
    }

    /**
     * 绑定推送标签，支持传单个或者多个tag，多个tag时用逗号分隔
     */
    private void bindTags(String paramTags) {
        if (TextUtils.isEmpty(paramTags)) {
            return;
        }
        //标签绑定目标类型为 2
        String[] tags = paramTags.split(",");
        PushServiceFactory.getCloudPushService().bindTag(2, tags, null, new CommonCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.i(TAG, "推送TAG绑定成功" + msg);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "推送TAG绑定失败" + code);
            }
        });
    }


    @Override
    public void onMessage(String message, BasicMessageChannel.Reply<String> reply) {
        try {
            // An empty message makes fromJson return null, so getCode throws; the catch below logs
            // that, like malformed JSON.
            MessageBean messageBean = gson.fromJson(message, MessageBean.class);
            int code = messageBean.getCode();
            switch (code) {
                case BIND_PUSH_COUNT:
                    //绑定推送账号
                    bindAccount(messageBean.getMsg());
                    break;
                case BIND_PUSH_TAGS:
                    bindTags(messageBean.getMsg());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Sits outside the try, so Flutter gets a null reply even when parsing or binding fails.
        reply.reply(null);
    }
}
