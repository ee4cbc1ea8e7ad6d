// Stand-in for Play services Tasks' OnSuccessListener (not served here).
package unnamed;

public interface SuccessListener<T> {
    void onSuccess(T value);
}
