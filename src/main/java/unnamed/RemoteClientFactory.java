/*
 * Builds a RemoteClient whose sender wraps raw bytes in an EventPayload and sends them on a
 * byte-array channel taken from the ChannelFactory; the Firebase app, instance id, preferences and
 * timer factory pass straight to its constructor.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public class RemoteClientFactory {

    static RemoteClient createClient(
            FirebaseApp firebaseApp,
            ChannelFactory decodeTransport,
            EventTarget eventTarget,
            FirebaseInstanceId firebaseInstanceId,
            Preferences consentProvider,
            TimerFactory timerFactory) {

        // The identity function hands each byte array on unchanged.
        EventChannel rcTransport =
                decodeTransport.getChannel(
                        "731", byte[].class, bytes -> bytes);


        return new RemoteClient(bytes -> rcTransport.send(EventPayload.of(bytes)), eventTarget, firebaseApp,
                firebaseInstanceId, consentProvider, timerFactory);
    }
}
