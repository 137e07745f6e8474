// Stand-in for Flutter's BasicMessageChannel: a named channel of strings.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final StringCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, StringCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        // Replies are dropped here; Flutter's channel sends them back to Dart.
        messenger.handlers.put(name, bytes -> handler.onMessage((T) codec.decodeMessage(bytes), reply -> { }));
    }

    public void send(T message) {
        messenger.received.add(codec.decodeMessage(codec.encodeMessage((String) message)));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
