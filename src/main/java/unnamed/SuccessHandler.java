/*
 * Success callback that ignores the delivered value and calls handleSuccess on the target reached
 * through owner.parent.
 */
package unnamed;

public final class SuccessHandler implements SuccessCallback {
    public final ResultHolder owner;

    public SuccessHandler(ResultHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object it) {
        this.owner.parent.target.handleSuccess();
    }
}
