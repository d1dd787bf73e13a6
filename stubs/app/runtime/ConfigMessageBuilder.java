// Stand-in for the generated builder of ConfigMessage.
package app.runtime;

public final class ConfigMessageBuilder extends GeneratedBuilder {

    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }
}
