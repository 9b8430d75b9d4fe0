package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface DataSink extends Closeable, Flushable {
  /** Returns the timeout for this sink. */
  Timeout timeout();

  /**
   * Writes byteCount bytes taken from source to this sink.
   */
  void write(Buffer source, long byteCount) throws IOException;

  /**
   * Pushes all buffered bytes to their final destination.
   */
  @Override void flush() throws IOException;

  /**
   * Closing is expected to release the underlying resources.
   */
  @Override void close() throws IOException;
}
