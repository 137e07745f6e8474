// Stand-in for Flutter's BinaryMessenger: the engine, in memory, and Dart's side.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Concrete class here; Flutter's BinaryMessenger is an interface.
 */
public class BinaryMessenger {
    final Map<String, Consumer<ByteBuffer>> handlers = new HashMap<>();
    public final List<String> received = new ArrayList<>();

    public void sendFromDart(String channel, String message) {
        handlers.getOrDefault(channel, bytes -> { }).accept(StringCodec.INSTANCE.encodeMessage(message));
    }
}
