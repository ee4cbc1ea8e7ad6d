package unnamed;

/**
     * Accepts throwables and just logs them.
     */
    public final class ErrorLogger implements Consumer {
        /**
         * Shared stateless instance; the private constructor prevents others.
         */
        public static final ErrorLogger INSTANCE = new ErrorLogger();

        private ErrorLogger() {}

        @Override
        public final void accept(Object value) {
            // Any non-throwable argument makes this cast fail with ClassCastException.
            Throwable throwable = (Throwable) value;
            Logger.defaultLogger.error(throwable);
        }
    }
