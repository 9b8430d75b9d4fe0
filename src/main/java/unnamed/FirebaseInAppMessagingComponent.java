/*
 * Component interface that exposes a FirebaseInAppMessaging instance. Its nested Builder takes
 * network, storage, gRPC and app modules through chained setters, and build() returns the
 * component.
 */
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

public interface FirebaseInAppMessagingComponent {
    FirebaseInAppMessaging getFirebaseInAppMessaging();

    interface Builder {
        FirebaseInAppMessagingComponent build();

        Builder setNetworkModule(NetworkModule module);

        Builder setStorageModule(StorageModule module);

        Builder setGrpcModule(GrpcModule module);

        Builder setAppModule(AppModule module);
    }
}
