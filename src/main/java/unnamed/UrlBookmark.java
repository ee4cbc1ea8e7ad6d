package unnamed;

/** The bookmark part of a Barcode row (columns url_*). */
public class UrlBookmark {
    /**
     * Both fields stay null until set; there is no constructor.
     */
    public String title;
    public String url;
}
