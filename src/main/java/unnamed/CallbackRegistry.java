/*
 * Declares an empty Listener interface and a register method that accepts one Listener.
 */
package unnamed;

public class CallbackRegistry {
    public interface Listener {}

    public void register(Listener state) {
    }
}
