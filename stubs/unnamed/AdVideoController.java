// Stand-in for Play services ads' VideoController (not served); banners here never play video.
package unnamed;

public final class AdVideoController {
}
