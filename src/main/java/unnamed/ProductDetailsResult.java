/*
 * Immutable product result of type PRODUCT, holding the product id, normalized id, raw text,
 * descriptive attributes, price data and an extras map. Its display text is productId. equals and
 * hashCode both skip productId and compare the other fields null-safely through equalsNullable and
 * hashNullable, so the two stay consistent.
 */
package unnamed;

import java.util.Map;

public final class ProductDetailsResult extends UriBase {

  public final String brand;
  public final String color;
  public final String country;
  public final String currency;
  public final String description;
  public final Map<String, String> extras;
  public final String imageUrl;
  public final String manufacturer;
  public final String model;
  public final String normalizedProductId;
  public final String price;
  public final String rawText;
  public final String size;
  public final String productId;

  // The sixth argument is accepted but not stored
  public ProductDetailsResult(String productId,
      String normalizedProductId,
      String rawText,
      String brand,
      String model,
      String ignored,
      String color,
      String size,
      String description,
      String imageUrl,
      String country,
      String manufacturer,
      String price,
      String currency,
      Map<String, String> extras) {
    // Tags the result as a product for code that branches on the content type.
    super(ContentType.PRODUCT);
    this.productId = productId;
    this.normalizedProductId = normalizedProductId;
    this.rawText = rawText;
    this.brand = brand;
    this.model = model;
    this.color = color;
    this.size = size;
    this.description = description;
    this.imageUrl = imageUrl;
    this.country = country;
    this.manufacturer = manufacturer;
    this.price = price;
    this.currency = currency;
    this.extras = extras;
  }

  @Override
  public String getDisplayResult() {
    // String.valueOf makes a null productId display as "null" rather than throw.
    return String.valueOf(productId);
  }

  /**
   * Two nulls count as equal; null against a non-null value does not.
   */
  public static boolean equalsNullable(Object o, Object o2) {
    return o == null ? o2 == null : o.equals(o2);
  }

  @Override
  public boolean equals(Object o) {
    // instanceof also rejects null, which returns false.
    if (!(o instanceof ProductDetailsResult)) {
      return false;
    }
    ProductDetailsResult that = (ProductDetailsResult) o;
    // productId is not compared, so two results that differ only in productId are equal;
    // normalizedProductId is compared instead.
    return equalsNullable(this.normalizedProductId, that.normalizedProductId)
        && equalsNullable(this.rawText, that.rawText)
        && equalsNullable(this.brand, that.brand)
        && equalsNullable(this.model, that.model)
        && equalsNullable(this.color, that.color)
        && equalsNullable(this.size, that.size)
        && equalsNullable(this.description, that.description)
        && equalsNullable(this.imageUrl, that.imageUrl)
        && equalsNullable(this.country, that.country)
        && equalsNullable(this.manufacturer, that.manufacturer)
        && equalsNullable(this.price, that.price)
        && equalsNullable(this.currency, that.currency)
        && equalsNullable(this.extras, that.extras);
  }

  /**
   * Null fields add 0 to the XOR.
   */
  public static int hashNullable(Object obj) {
    if (obj != null) {
      return obj.hashCode();
    }
    return 0;
  }

  @Override
  public int hashCode() {
    // All field hashes are combined by XOR, which ignores order. If brand and model both hold "X",
    // their hashes cancel out. The leading and trailing XOR with 0 leave the value unchanged.
    int hashCode = 0 ^ hashNullable(this.normalizedProductId);
    int hashCode2 =
        hashCode ^ hashNullable(this.rawText) ^ hashNullable(this.brand) ^ hashNullable(this.model)
            ^ hashNullable(this.color) ^ hashNullable(this.size) ^ hashNullable(this.description)
            ^ hashNullable(this.imageUrl) ^ hashNullable(this.country) ^ hashNullable(
            this.manufacturer) ^ hashNullable(this.price) ^ hashNullable(this.currency);
    return (hashCode2 ^ hashNullable(this.extras)) ^ 0;
  }
}
