package unnamed;

/**
 * A container of disposables.
 */
public interface DisposableContainer {
      /**
       * Removes the disposable without disposing it; true if it was there.
       */
      public abstract boolean delete (Disposable d);
}
