// Stand-in for Firebase Remote Config's activate step (no server here): it activates the configs in use,
// the defaults, and answers whether that changed what was active.
package unnamed;

public class ActivateContinuation implements AsyncResult.SuccessContinuation<Object, Boolean> {
    public final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public AsyncResult<Boolean> then(Object value) {
        RemoteConfigClient.ConfigCache activated = client.fetchHandler.activatedConfigs;
        ConfigContainer fetched = client.defaultsCache.current;
        boolean changed = fetched != null && fetched != activated.current;
        activated.put(fetched);
        return AsyncTasks.forResult(changed);
    }
}
