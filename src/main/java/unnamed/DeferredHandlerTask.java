/*
 * Runnable that carries one action and its intent action URI to the dispatcher's service, calling
 * prepare before handleAction each time it runs.
 */
package unnamed;

public final class DeferredHandlerTask implements Runnable {
    public final ActionDispatcher dispatcher;
    public final ActionRecord action;
    public final String intentActionUri;

    public DeferredHandlerTask(ActionDispatcher dispatcher, ActionRecord action, String intentActionUri) {
        this.dispatcher = dispatcher;

        this.action = action;
        this.intentActionUri = intentActionUri;
    }

    @Override
    public final void run() {
        dispatcher.service.prepare();
        dispatcher.service.handleAction(this.action, this.intentActionUri);
    }
}
