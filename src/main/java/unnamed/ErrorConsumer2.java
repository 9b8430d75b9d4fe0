package unnamed;

/**
 * Consumer that passes the received throwable on to {@link ErrorHandler}.
 */
final class ErrorConsumer2 implements ThrowingConsumer {
    /**
     * One shared instance. The constructor is private.
     */
    private static final ErrorConsumer2 INSTANCE = new ErrorConsumer2();

    private ErrorConsumer2() {
    }

    public static ThrowingConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        // Any argument that is not a Throwable fails the cast.
        ErrorHandler.access$8700((Throwable) object);
    }


}
