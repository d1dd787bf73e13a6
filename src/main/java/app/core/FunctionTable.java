package app.core;

import java.util.Map;

/**
 * The host's functions, handed in by the caller: calls the named one with its arguments by name.
 */
public interface FunctionTable {
    /**
     * Arguments are passed by name, so their order carries no meaning.
     */
    Object call(String name, Map<String, Object> args);
}
