/*
 * Each subscriber causes a fresh subscription to the source, through a CompletionObserver that
 * wraps the observer together with the fixed value.
 */
package unnamed;

public final class ConstantSingle extends BaseFlowable {
   public final Object value;
   public final ObservableSource source;

   public ConstantSingle(ObservableSource source, Object value) {
      this.source = source;
      this.value = value;
   }

   @Override
   public void subscribeActual(ValueObserver observer) {
      this.source.subscribe(new CompletionObserver(observer, this.value));
   }
}
