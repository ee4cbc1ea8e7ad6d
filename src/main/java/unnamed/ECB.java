package unnamed;

/**
 * Immutable block count and data codewords per block; no range checks, so negatives pass.
 */
public final class ECB {

  public final int count;
  public final int dataCodewords;

  /**
   * Blocks of this shape hold count × dataCodewords data codewords, e.g. 2 × 15 = 30.
   */
  public ECB(int count, int dataCodewords) {
    this.count = count;
    this.dataCodewords = dataCodewords;
  }
}
