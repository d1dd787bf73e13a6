// Stand-in for protobuf-lite's GeneratedMessageLite: the base of generated messages, with their operations dispatched by number.
package app.runtime;

import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite implements MessageLiteOrBuilder, Cloneable {

    // The message operations' numbers: dynamicMethod(n) with n = operation index + 1.
    public static final int NEW_MUTABLE_INSTANCE = 4;

    private static final ConcurrentHashMap<Class<?>, GeneratedMessageLite> defaultInstances =
        new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2);

    // A copy holding the same field values.
    final GeneratedMessageLite copy() {
        try {
            return (GeneratedMessageLite) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
