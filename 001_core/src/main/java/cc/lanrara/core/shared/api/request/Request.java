/*
 * Describes an API request as a path plus a map of named values.
 */
package cc.lanrara.core.shared.api.request;

import java.util.Map;

public interface Request {

    String getPath();

    Map<String, Object> toMap();

}
