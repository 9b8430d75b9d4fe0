package unnamed;

/**
 * Singleton that hands each value to ErrorHandler as a string.
 */
final class StringConsumer implements ThrowingConsumer {
    private static final StringConsumer INSTANCE = new StringConsumer();

    private StringConsumer() {
    }

    public static ThrowingConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object str) throws Exception {
        // Throws ClassCastException when the value is not a String.
        ErrorHandler.handle((String) str);
    }
}
