/*
 * Gives a module one-shot initialization tied to a shared host. Construction checks the host for
 * null and adds one to the host's module count. initialize runs the subclass hook once and adds
 * one to the initialized count, and checkInitialized rejects use before that.
 */
package unnamed;

/**
 * Base of a module that has to be initialized once before use
 */
public abstract class BaseModule extends BaseHelper implements Initializable {
  public final ModuleHost context;
  public boolean initialized;

  public BaseModule(ModuleHost context) {
    super(context.root);
    BarcodeUtils.requireNonNull(context);
    this.context = context;
    context.moduleCount++;
  }

  public LocalDatabase getDatabase() {
    return context.getDatabase();
  }

  public DataStore getConfig() {
    return context.getStore();
  }

  public TaskTimer getTimer() {
    return context.getTimer();
  }

  /**
   * Ensure initialization
   */
  public final void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public abstract boolean onInitialize();

  /**
   * Initialize submodule
   */
  public final void initialize() {
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // If the hook throws, neither the counter nor the flag changes, so initialize may be called
    // again; the hook's boolean result is not read.
    onInitialize();
    context.initializedCount++;
    initialized = true;
  }
}
