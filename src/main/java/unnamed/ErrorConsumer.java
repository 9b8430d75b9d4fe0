/*
 * Stateless singleton ThrowingConsumer that casts each argument to Throwable and hands it to
 * ErrorHandler.handleError.
 */
package unnamed;

final class ErrorConsumer implements ThrowingConsumer {

  private final static ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {}

  public static ThrowingConsumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object arg) throws Exception {
    ErrorHandler.handleError((Throwable) arg);
  }
}
