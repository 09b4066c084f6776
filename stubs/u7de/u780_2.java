// Stand-in for Fetch2's Func (com.tonyodev.fetch2core, not served; R8 named it u7de.u780_2): a callback that takes
// the result of an operation, called on the main thread.
package u7de;

public interface u780_2 {
    void ԭ(Object result);
}
