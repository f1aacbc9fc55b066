package cc.lanrara.core.fancy;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Object which is able to be represented as Json.
 */
interface JsonRepresentedObject {

    /**
     * Writes this object's Json form into the given writer; any IOException from the writer goes
     * to the caller.
     */
    void writeJson(JsonWriter writer) throws IOException;

}
