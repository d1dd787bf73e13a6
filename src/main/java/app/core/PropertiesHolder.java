/*
 * Pairs a read-only property map with a pushAfterEvaluate value and renders both as text for
 * logging or debugging.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class PropertiesHolder {
    public final Map<String, TypedValue> properties;
    public final TypedValue pushAfterEvaluate;

    @Override
    public final String toString() {
        String propertiesText = String.valueOf(this.properties);
        String pushText = String.valueOf(this.pushAfterEvaluate);
        // The extra 32 is the length of the two fixed labels: 12 for "Properties: " and 20 for "
        // pushAfterEvaluate: ".
        return StringAppender.append(new StringBuilder(propertiesText.length() + 32 + pushText.length()),
                "Properties: ", propertiesText, " pushAfterEvaluate: ", pushText);
    }

    public PropertiesHolder(Map properties, TypedValue pushAfterEvaluate) {
        // This wraps the map rather than copying it, so later changes the caller makes to the map
        // still show through the read-only view.
        this.properties = Collections.unmodifiableMap(properties);
        this.pushAfterEvaluate = pushAfterEvaluate;
    }
}
