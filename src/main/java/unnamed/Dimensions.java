package unnamed;

/**
 * Immutable width and height pair with no range checks, so negative values are accepted.
 */
public final class Dimensions {

  public final int width;
  public final int height;

  public Dimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
