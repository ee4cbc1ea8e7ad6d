/*
 * Singleton consumer that sends throwables to Logger.INSTANCE as errors; the static log method
 * routes through that same instance.
 */
package unnamed;

/**
     * Accepts throwables and just logs them.
     */
    public final class ErrorLogger implements io.reactivex.functions.Consumer<Object> {
        public static final ErrorLogger INSTANCE = new ErrorLogger();

        private ErrorLogger() {}

        public static void log(Throwable throwable) {
            INSTANCE.accept(throwable);
        }

        @Override
        public final void accept(Object value) {
            // A value that is not a Throwable fails this cast with ClassCastException.
            Throwable throwable = (Throwable) value;
            Logger.INSTANCE.error(throwable);
        }
    }
