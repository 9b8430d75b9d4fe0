/*
 * Defers one request to ApiService. of captures a service and a protobuf message, and call later
 * runs ApiService.access$6700 with them, returning its result or letting its exception propagate.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ProtoLoadCallable implements Callable {
    private final ApiService service;
    private final com.google.protobuf.t request;

    private ProtoLoadCallable(ApiService service, com.google.protobuf.t request) {
        this.service = service;
        this.request = request;
    }

    public static Callable of(ApiService service, com.google.protobuf.t request) {
        return new ProtoLoadCallable(service, request);
    }

    @Override
    public Object call() throws Exception {
        return ApiService.access$6700(this.service, this.request);
    }
}
