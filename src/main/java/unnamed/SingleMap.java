package unnamed;

/**
 * Maps a source value of type {@code T} to a value of type {@code R} using a
 * mapper function.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class SingleMap<T, R> extends BaseFlowable<R> {
   public final Mapper<? super T, ? extends R> mapper;
   public final BaseFlowable<? extends T> source;

   public SingleMap(BaseFlowable<? extends T> source, Mapper<? super T, ? extends R> mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public void subscribeActual(ValueObserver<? super R> t) {
      // Mapping happens in MapObserver as the value arrives; nothing runs before subscription.
      this.source.subscribe(new MapObserver<>(t, this.mapper));
   }
}
