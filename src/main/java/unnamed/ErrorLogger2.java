/*
 * A stateless singleton that logs each received value as an error; the value must be a Throwable,
 * or the cast throws.
 */
package unnamed;

public final class ErrorLogger2 implements ErrorConsumer {
   public static final ErrorLogger2 INSTANCE = new ErrorLogger2();

   private ErrorLogger2() {
   }

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable)value;
      Logger.INSTANCE.error(error);
   }
}
