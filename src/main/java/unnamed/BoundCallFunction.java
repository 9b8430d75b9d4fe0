/*
 * Wraps a call to an ErrorHandler as a ThrowingFunction. The create factory captures the handler,
 * a name and three functions, and each apply passes them, together with its single argument, to
 * handle and returns what handle returns.
 */
package unnamed;

final class BoundCallFunction implements ThrowingFunction {

  private final ErrorHandler delegate;
  private final String name;
  private final ThrowingFunction first;
  private final ThrowingFunction second;
  private final ThrowingFunction third;

  private BoundCallFunction(
      ErrorHandler delegate,
      String name,
      ThrowingFunction first,
      ThrowingFunction second,
      ThrowingFunction third) {
    this.delegate = delegate;
    this.name = name;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static ThrowingFunction create(
      ErrorHandler delegate,
      String name,
      ThrowingFunction first,
      ThrowingFunction second,
      ThrowingFunction third) {
    return new BoundCallFunction(delegate, name, first, second, third);
  }

  /**
   * The argument must be a ContentResponse; any other type fails the cast with ClassCastException
   * before handle is reached.
   */
  @Override public Object apply(Object resolver) throws Exception {
    return delegate.handle(name, first, second, third, (ContentResponse) resolver);
  }
}
