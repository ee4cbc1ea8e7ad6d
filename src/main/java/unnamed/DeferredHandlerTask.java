package unnamed;

/**
 * Runs on another thread or later; prepares the dispatcher's service before handing it the action.
 */
public final class DeferredHandlerTask implements Runnable {
    public final ActionDispatcher dispatcher;
    public final ActionRecord action;
    public final String intentActionUri;

    public DeferredHandlerTask(ActionDispatcher mNative, ActionRecord mAction, String mIntentActionUri) {
        this.dispatcher = mNative;

        this.action = mAction;
        this.intentActionUri = mIntentActionUri;
    }

    @Override
    public final void run() {
        ActionDispatcher mNative = this.dispatcher;
        // Must come before handleAction so the service is ready to accept the action.
        mNative.service.prepare();
        mNative.service.handleAction(this.action, this.intentActionUri);
    }
}
