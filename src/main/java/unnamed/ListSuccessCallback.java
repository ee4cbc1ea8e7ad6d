/*
 * Passes a success result, cast to List, to the listener's handleList.
 */
package unnamed;

import java.util.List;

public final class ListSuccessCallback implements SuccessCallback {

  public final ListReceiver listener;

  public ListSuccessCallback(ListReceiver listener) {
    this.listener = listener;
  }

  public final void onSuccess(Object obj) {
    List list = (List) obj;
    // listener is declared as a ListReceiver but cast to ListHandler, so a receiver that is not a
    // ListHandler throws ClassCastException.
    ListHandler handler = (ListHandler) listener;
    handler.handleList(list);

  }
}
