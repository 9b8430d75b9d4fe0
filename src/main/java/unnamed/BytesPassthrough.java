/*
 * A single shared Converter that casts its input to a byte array, passes it to
 * ByteArrayHandler.access$6700 and returns that same array.
 */
package unnamed;

final class BytesPassthrough implements Converter {
  private static final BytesPassthrough INSTANCE = new BytesPassthrough();

  private BytesPassthrough() {}

  public static Converter getInstance() {
    return INSTANCE;
  }

  @Override
  public Object convert(Object value) {
    byte[] input = (byte[]) value;
    ByteArrayHandler.access$6700(input);
    return input;
  }
}
