package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.jsoup.helper.Validate;

/**
 * A buffered input stream that can stop reading after a byte limit and that
 * fails once an optional read timeout has passed.
 */
public final class TimeoutBufferedInputStream extends BufferedInputStream {

    /**
     * Wraps the given input stream in a {@code TimeoutBufferedInputStream}. If the given
     * stream is a {@code TimeoutBufferedInputStream} then it is returned as is. Otherwise a
     * new {@code TimeoutBufferedInputStream} is returned.
     *
     * @param in
     *            the input stream to wrap (buffer and limit).
     * @param bufferSize
     *            the size of the buffer (used only if not already wrapped).
     * @param limit
     *            the limit (0 to disable).
     *            Ignored if the given stream is already an instance of {@code TimeoutBufferedInputStream}.
     * @return the wrapped input stream.
     */
    public static TimeoutBufferedInputStream wrap(final InputStream in, final int bufferSize, final int limit) {
        // An existing instance is returned as it is, so its buffer size and limit stay unchanged
        // and both arguments have no effect.
        return (in instanceof TimeoutBufferedInputStream) ? (TimeoutBufferedInputStream)in : new TimeoutBufferedInputStream(in, bufferSize,
                limit);
    }

    private final int limit; // where limit is 0 to disable limits
    private final boolean limited;
    private long timeoutNanos = 0L;
    private long lastActivityNanos;
    private int remaining;

    private boolean interrupted;

    /**
     * Wraps the given input stream in a buffer.
     * 
     * @param in
     *            the base input stream to buffer and limit.
     * @param bufferSize
     *            the size of the buffer.
     * @param limit
     *            the limit to apply to the stream.
     */
    private TimeoutBufferedInputStream(final InputStream in, final int bufferSize, final int limit)
    {
        super(in, bufferSize);
        Validate.isTrue(limit >= 0);
        // A limit of 0 sets limited to false, which turns off both the cap on len and the
        // end-of-stream check in read.
        this.limited = (this.limit = limit) != 0;
        this.remaining = limit;
        this.lastActivityNanos = System.nanoTime();
    }

    /**
     * Sets the read timeout on this buffered input stream.
     *
     * @param nowNanos
     *            the current nanos timestamp
     * @param timeoutMillis
     *            the timeout in milliseconds (0 to disable)
     * @return this (for chaining)
     */
    public TimeoutBufferedInputStream setTimeouts(final long nowNanos, final long timeoutMillis)
    {
        this.lastActivityNanos = nowNanos;
        // Converts milliseconds to nanoseconds, so 1500 ms becomes 1,500,000,000 ns. A value of 0
        // leaves the timeout off.
        this.timeoutNanos = timeoutMillis * 1000000;
        return this;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        // Once interrupted, or once the limit is used up, every later read reports end of stream
        // without touching the underlying stream.
        if (interrupted || (limited && (remaining <= 0))) {
            return -1;
        }
        // Thread.interrupted() clears the thread's flag. The state is therefore kept in
        // interrupted so that later reads keep returning -1.
        if (Thread.interrupted()) {
            interrupted = true;
            return -1;
        }
        if (isTimedOut()) {
            throw new SocketTimeoutException("Read timeout");
        }
        // Never asks for more than the limit has left. With remaining 10 and len 100, at most 10
        // bytes are read.
        if (limited && (len > remaining)) {
            len = remaining;
        }
        try {
            final int bytesRead = super.read(buf, off, len);
            remaining -= bytesRead;
            return bytesRead;
        } catch (final SocketTimeoutException ste) {
            // A socket timeout from the underlying read is reported as 0 bytes rather than thrown.
            // Only the elapsed-time check above throws.
            return 0;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // Recomputes remaining from the limit and the buffer's mark position.
        remaining = limit - markpos;
    }

    /**
     * Reads bytes into the buffer returning its contents as a {@link ByteBuffer}.
     * Allows until maxSize bytes will be read. If -1 is returned by the underlying
     * stream then the data from the stream is returned.
     *
     * @param maxSize
     *            the maximum number of bytes to read (0 for unlimited)
     * @return a {@link ByteBuffer} representing the bytes inputted
     * @throws IOException
     *             if the underlying stream throws
     */
    public ByteBuffer readToByteBuffer(final int maxSize) throws IOException {
        Validate.isTrue(maxSize >= 0, "maxSize must be 0 (unlimited) or larger");
        final boolean limited = maxSize > 0;
        // Reads in chunks of 32 KB, or of maxSize when that is smaller. A maxSize of 1000 gives
        // 1000-byte chunks.
        int size = 32 * 1024; // 32 KB
        if (limited && (maxSize < size)) {
            size = maxSize;
        }
        final byte[] data = new byte[size];
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
        int modifiedMax = maxSize;
        // read(data) goes through the read above, so this stream's limit, interrupt and timeout
        // checks apply. A return of 0 just loops again.
        for (int numRead; (numRead = read(data)) != -1;) {
            if (limited) {
                // The chunk that reaches maxSize is cut to what is left. With maxSize 100 and two
                // reads of 60, it keeps 60 and then 40.
                if (numRead >= modifiedMax) {
                    baos.write(data, 0, modifiedMax);
                    break;
                }
                modifiedMax -= numRead;
            }
            baos.write(data, 0, numRead);
        }
        final byte[] byteArray = baos.toByteArray();
        return ByteBuffer.wrap(byteArray);
    }

    private boolean isTimedOut() {
        // Comparing the nanoTime difference, rather than the raw values, stays correct even if the
        // counter wraps.
        return timeoutNanos == 0 ? false : (System.nanoTime() - lastActivityNanos) > timeoutNanos;
    }

}
