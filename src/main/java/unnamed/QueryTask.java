/*
 * Callable that ensures the owner's database is initialized, then runs the request's query with
 * two string arguments and returns the result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {

  public final DatabaseOwner owner;
  public final QueryRequest request;
  public final String firstArg;
  public final String secondArg;

  public QueryTask(DatabaseOwner owner, QueryRequest request, String firstArg, String secondArg) {
    this.owner = owner;
    this.request = request;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  public final Object call() {
    // Runs on every call, before the store is fetched.
    owner.database.ensureInitialized();
    return owner.database.getStore()
        .query(this.request.query, this.firstArg, this.secondArg);
  }
}
