/*
 * Abstract writer of JSON through a Gson JsonWriter, with a mutable static INSTANCE slot.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonAdapter {

    public static JsonAdapter INSTANCE;

    public abstract void write(com.google.gson.stream.JsonWriter target) throws IOException;
}
