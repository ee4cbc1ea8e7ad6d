package unnamed;

public class ItemFactory extends ObjectFactory2 {

  public final ItemSource source;

  public ItemFactory(ItemSource source) {
    this.source = source;
  }

  @Override
  public Object create(Object request) {
    // request must be an ItemRequest, or the cast throws ClassCastException.
    return new ItemInstance(source, (ItemRequest) request);
  }
}
