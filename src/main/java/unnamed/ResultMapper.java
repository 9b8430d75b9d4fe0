/*
 * ThrowingFunction that casts its input to ModelEvent and forwards it, together with the stored
 * key, to ErrorHandler.access$8400 for the given error handler; instances come from create.
 */
package unnamed;

final class ResultMapper implements ThrowingFunction {
  private final String key;
  private final ErrorHandler errorHandler;

  private ResultMapper(ErrorHandler errorHandler, String key) {
    this.errorHandler = errorHandler;
    this.key = key;
  }

  public static ThrowingFunction create(ErrorHandler errorHandler, String key) {
    return new ResultMapper(errorHandler, key);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return ErrorHandler.access$8400(errorHandler, key, (ModelEvent) value);
  }
}
