package unnamed;

/**
 * Decides whether a result is accepted.
 */
public interface ResultFilter {
      /**
       * Returns true to keep the result and false to reject it.
       */
      public abstract boolean accept (Disposable result);
}
