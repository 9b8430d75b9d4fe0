/*
 * Supplies the In-App Messaging API host name and builds a gRPC channel for any target string with
 * ManagedChannelBuilder defaults.
 */
package unnamed;

import io.grpc.Channel;
import io.grpc.ManagedChannelBuilder;

public class InAppMessagingChannelFactory {
    public String getHost() {
        return "firebaseinappmessaging.googleapis.com";
    }

    public Channel createChannel(String str) {
        return ManagedChannelBuilder.forTarget(str).build();
    }
}
