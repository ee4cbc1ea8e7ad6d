package unnamed;

/** What a detector thread posts for one frame. */
public interface DetectionResult {
}
