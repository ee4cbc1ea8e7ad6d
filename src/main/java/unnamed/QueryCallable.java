/*
 * When called, runs the host's prepare step and then queries the host's store with key, tag and
 * value, returning the query result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
   public final DatabaseOwner owner;
   public final String key;
   public final String tag;
   public final String value;

   public QueryCallable(DatabaseOwner owner, String key, String tag, String value) {
      this.owner = owner;
      this.key = key;
      this.tag = tag;
      this.value = value;
   }

   @Override
   public final Object call() {
      this.owner.host.prepare();
      return this.owner.host.getStore().query(this.key, this.tag, this.value);
   }
}
