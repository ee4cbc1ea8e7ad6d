package unnamed;

public abstract class BaseNode {
  /** an empty node. */
  public static final BaseNode EMPTY = new LeafNode(null, 0, 0);

  /** parent node. */
  public final BaseNode parent;

  public BaseNode(BaseNode parent) {
    this.parent = parent;
  }

  /** Writes this node to the writer. */
  public abstract void encode(ByteWriter writer, byte[] buf);
}
