/*
 * Shared consumer that logs each Throwable it receives; a non-Throwable argument fails the cast.
 */
package unnamed;

public final class LoggingErrorConsumer implements Consumer {

    public static final LoggingErrorConsumer INSTANCE = new LoggingErrorConsumer();

    private LoggingErrorConsumer() {
    }

    @Override
    public final void accept(Object param) {
        Throwable throwable = (Throwable) param;

        Logger.INSTANCE.error(throwable);
    }
}
