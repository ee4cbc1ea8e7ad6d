/*
 * On each subscription, builds a serialized processor and hands it to the handler, which returns a
 * publisher. That publisher is subscribed through an inner subscriber linked to the
 * downstream-facing ErrorSubscriber, and a direct onNext(0) call on the inner subscriber follows.
 */
package unnamed;

public final class RetryWhenFlowable<T> extends FlowableSource<T, T> {
   public final Mapper<? super FlowableCreate<Throwable>, ? extends Publisher<?>> handler;

   public RetryWhenFlowable(FlowableCreate<T> source, Mapper<? super FlowableCreate<Throwable>, ? extends Publisher<?>> handler) {
      super(source);
      this.handler = handler;
   }

   @Override
   public void subscribeActual(Subscriber<? super T> s) {
      SerializingSubscriber serial = new SerializingSubscriber<>(s);
      BaseProcessor dst = new BufferedProcessor<>(8);
      if(!(dst instanceof SerializingProcessor)) {
         dst = new SerializingProcessor<>(dst);
      }

      Publisher p;
      try {
         Object e = this.handler.apply(dst);
         Preconditions.requireNonNull(e, "handler returned a null Publisher");
         p = (Publisher)e;
      } catch (Throwable error) {
         ErrorHandler.throwIfFatal(error);
         // If the handler throws or returns null, the subscriber gets an empty subscription
         // followed by the error, and the source is never subscribed.
         s.onSubscribe(EmptyOperation.INSTANCE);
         s.onError(error);
         return;
      }

      InnerSubscriber irs = new InnerSubscriber<>(this.source);
      ErrorSubscriber<T> rs = new ErrorSubscriber<>(serial, dst, irs);
      // The back-link is set before p is subscribed, since p may signal irs straight away.
      irs.parent = rs;
      s.onSubscribe(rs);
      ((FlowableCreate)p).subscribe(irs);
      irs.onNext(0);
   }
}
