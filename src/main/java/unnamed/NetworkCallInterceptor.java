/*
 * Performs the network exchange at the end of an interceptor chain: it writes the request headers,
 * then any permitted body, reads the response headers and attaches a response body from the
 * chain's HttpCodec. Listener events bracket each step in order. It also handles Expect:
 * 100-continue, an unrequested 100 response, a WebSocket upgrade, Connection: close, and a 204 or
 * 205 with a nonzero length.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class NetworkCallInterceptor implements Interceptor {
    private final boolean forWebSocket;

    public NetworkCallInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast assumes a RealInterceptorChain; any other Chain throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpCodec exchange = realChain.httpStream();
        okhttp3.internal.connection.StreamAllocation streamAllocation = realChain.streamAllocation();
        okhttp3.internal.connection.RealConnection connection =
                (okhttp3.internal.connection.RealConnection) realChain.connection();
        Request request = realChain.request();

        // Taken before the headers are written and stamped on the response as its send time.
        long sentRequestMillis = System.currentTimeMillis();

        realChain.eventListener().requestHeadersStart(realChain.call());

        exchange.writeRequestHeaders(request);


        realChain.eventListener().requestHeadersEnd(realChain.call(), request);

        Response.Builder responseBuilder = null;

        boolean permitsRequestBody = HttpMethod.permitsRequestBody(request.method());

        if (permitsRequestBody && request.body() != null) {
            // With Expect: 100-continue the headers are flushed and the reply awaited before any
            // body is sent; a null builder from this read means the body still goes out.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                exchange.flushRequest();

                realChain.eventListener().responseHeadersStart(realChain.call());
                responseBuilder = exchange.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                // Write the request body, unless an "Expect: 100-continue" expectation failed.
                realChain.eventListener().requestBodyStart(realChain.call());
                long contentLength = request.body().contentLength();

                ByteCountingSink requestBodyOut =
                        new ByteCountingSink(exchange.createRequestBody(request, contentLength));
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);
                request.body().writeTo(bufferedRequestBody);
                // Closing flushes the buffer into the counting sink, so bytesWritten is complete
                // before requestBodyEnd reads it.
                bufferedRequestBody.close();
                realChain.eventListener().requestBodyEnd(realChain.call(), requestBodyOut.bytesWritten);
            } else if (!connection.isMultiplexed()) {
                streamAllocation.noNewStreams();
            }
        }

        // Runs on every path, whether the body was written, skipped or not permitted.
        exchange.finishRequest();

        if (responseBuilder == null) {
            realChain.eventListener().responseHeadersStart(realChain.call());
            responseBuilder = exchange.readResponseHeaders(false);
        }
        responseBuilder.request(request);
        responseBuilder.handshake(streamAllocation.connection().handshake());
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());

        Response response = responseBuilder.build();

        int code = response.code();
        // An unrequested 100 is read past once, and the second header read replaces the response
        // and its timestamps; a second 100 is kept as the response.
        if (code == 100) {
            // try again to read the actual response
            responseBuilder = exchange.readResponseHeaders(false);

            responseBuilder.request(request);
            responseBuilder.handshake(streamAllocation.connection().handshake());
            responseBuilder.sentRequestAtMillis(sentRequestMillis);
            responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());

            response = responseBuilder.build();
            code = response.code();
        }

        realChain.eventListener().responseHeadersEnd(realChain.call(), response);

        if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            responseBuilder = response.newBuilder()
                    .body(HostValidator.EMPTY_RESPONSE);
        } else {
            // Every response other than a WebSocket 101 gets the codec's body stream.
            responseBuilder = response.newBuilder()
                    .body(exchange.openResponseBody(response));
        }

        Response result;

        result = responseBuilder.build();
        // Connection: close on either the request or the response stops new streams on this
        // allocation.
        if ("close".equalsIgnoreCase(result.request().header("Connection"))
                || "close".equalsIgnoreCase(result.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // A Content-Length of 12 on a 204 throws "HTTP 204 had non-zero Content-Length: 12"; zero
        // or negative lengths pass.
        if ((code == 204 || code == 205) && result.body().contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + result.body().contentLength());
        }
        return result;
    }

    /**
     * Forwards writes to the codec's body sink and adds byteCount only after the delegate accepts
     * it, so a failing write is not counted.
     */
    static final class ByteCountingSink extends ForwardingSink {
        long bytesWritten;

        ByteCountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }
}
