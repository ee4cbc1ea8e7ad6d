// Stand-in for Play services Tasks' OnFailureListener (not served here).
package unnamed;

public interface FailureListener {
    void onFailure(Exception e);
}
