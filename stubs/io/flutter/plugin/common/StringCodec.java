// Stand-in for Flutter's StringCodec: a String as UTF-8 bytes.
package io.flutter.plugin.common;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;

public class StringCodec {
    public static final StringCodec INSTANCE = new StringCodec();

    public ByteBuffer encodeMessage(String message) {
        // A null message throws here; Flutter's StringCodec returns null.
        return ByteBuffer.wrap(message.getBytes(UTF_8));
    }

    public String decodeMessage(ByteBuffer message) {
        return UTF_8.decode(message).toString();
    }
}
