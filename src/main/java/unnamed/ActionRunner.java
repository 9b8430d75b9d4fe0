/*
 * Builds a ThrowingAction that holds an InAppMessageManager and a callback and, when run, passes
 * both unchanged to the static InAppMessageManager.dispatch; the private constructor leaves create
 * as the only way to build one.
 */
package unnamed;

final class ActionRunner implements ThrowingAction {
  private final InAppMessageManager owner;
  private final com.google.firebase.inappmessaging.u.a callback;

  private ActionRunner(InAppMessageManager owner,
                       com.google.firebase.inappmessaging.u.a callback) {
    this.owner = owner;
    this.callback = callback;
  }

  public static ThrowingAction create(InAppMessageManager owner,
                                      com.google.firebase.inappmessaging.u.a callback) {
    return new ActionRunner(owner, callback);
  }

  @Override
  public void run() throws Exception {
    InAppMessageManager.dispatch(owner, callback);
  }
}
