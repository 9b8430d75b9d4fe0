/*
 * Stateless ThrowingAction whose run calls InAppMessageManager.onComplete(). getInstance hands out
 * the one instance made at class load.
 */
package unnamed;

final class CompleteAction implements ThrowingAction {
    private static final CompleteAction INSTANCE = new CompleteAction();

    private CompleteAction() {
    }

    public static ThrowingAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        InAppMessageManager.onComplete();
    }
}
