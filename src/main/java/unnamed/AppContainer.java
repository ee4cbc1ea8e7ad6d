package unnamed;

/** What BarcodeUtils keeps of the app (see AppContext). */
public interface AppContainer {
}
