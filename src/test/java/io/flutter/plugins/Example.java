/*
 * Drives the plugin under Robolectric with no Dart side: start sets up an Activity, initialises
 * the MyPlugin singleton with it and a fresh in-memory messenger, then replays each string as a
 * Dart message on the channel named BasicMessageChannel.
 */
package io.flutter.plugins;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Example {
    static BinaryMessenger start(String... messages) {
        BinaryMessenger messenger = new BinaryMessenger();
        MyPlugin.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), messenger);
        for (String message : messages) {
            messenger.sendFromDart("BasicMessageChannel", message);
        }
        return messenger;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Messages come from the messages property split on '|', so "a|b" gives two messages; an
        // unset property makes split throw.
        BinaryMessenger messenger = start(System.getProperty("messages").split("\\|"));
        MyPlugin.getInstance().sendMsg(MyPlugin.getInstance().getJsonFromBean(new MessageBean(MyPlugin.PUSH_MSG, System.getProperty("push"))));
        System.out.println("Dart received: " + messenger.received);
    }
}
