/*
 * Packs a ProtoMessageStore and a message into a Callable. When called, it passes both to the
 * store's static access$6600 and then returns the same message object. The constructor is private,
 * so instances come only from create.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BuilderCallable implements Callable {
    private final ProtoMessageStore owner;
    private final com.google.protobuf.a message;

    private BuilderCallable(ProtoMessageStore owner, com.google.protobuf.a message) {
        this.owner = owner;
        this.message = message;
    }

    public static Callable create(ProtoMessageStore owner, com.google.protobuf.a message) {
        return new BuilderCallable(owner, message);
    }

    @Override
    public Object call() throws Exception {
        ProtoMessageStore owner = this.owner;
        com.google.protobuf.a message = this.message;
        ProtoMessageStore.access$6600(owner, message);
        return message;
    }
}
