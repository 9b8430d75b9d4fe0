/*
 * ThrowingPredicate that casts each argument to ModelEvent and returns ErrorHandler.shouldHandle
 * for the stored ErrorHandler and that event; create is the only way to build one.
 */
package unnamed;

final class ThrowingPredicateAdapter implements ThrowingPredicate {
  private final ErrorHandler owner;

  private ThrowingPredicateAdapter(ErrorHandler owner) {
    this.owner = owner;
  }

  public static ThrowingPredicate create(ErrorHandler owner) {
    return new ThrowingPredicateAdapter(owner);
  }

  @Override
  public boolean test(Object arg) throws Exception {
    return ErrorHandler.shouldHandle(owner, (ModelEvent) arg);
  }
}
