/*
 * When run, prepares the owner's database and then executes the stored request on it, in that
 * order.
 */
package unnamed;

public final class DeferredRequest implements Runnable {

    public final DatabaseOwner owner;
    public final QueryRequest request;

    public DeferredRequest(DatabaseOwner owner, QueryRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        owner.database.prepare();
        owner.database.execute(request);
    }
}
