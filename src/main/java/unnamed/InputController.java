package unnamed;

/** Told whenever the watched input changes. */
public interface InputController {
    /**
     * Takes no arguments, so listeners read the current input themselves.
     */
    void onInputChanged();
}
