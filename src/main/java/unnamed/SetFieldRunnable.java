package unnamed;

/**
 * Deferred assignment: nothing is written until run is called, and then target.value is replaced
 * by the stored value.
 */
final class SetFieldRunnable implements ThrowingAction {
    private final ValueHolder target;
    private final StoredValue value;

    private SetFieldRunnable(ValueHolder target, StoredValue value) {
        this.target = target;
        this.value = value;
    }

    public static ThrowingAction create(ValueHolder target, StoredValue value) {
        return new SetFieldRunnable(target, value);
    }

    @Override
    public void run() throws Exception {
        // Overwrites any earlier value; a null stored value is written as null.
        this.target.value = this.value;
    }
}
