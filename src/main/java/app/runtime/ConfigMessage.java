/*
 * Holds a lite message with mode, ratio, name, label, item list and enabled fields, driven by the
 * generated-message runtime through dynamicMethod, which hands out the schema, fresh instances,
 * builders and the shared default. Presence of mode, ratio and enabled is recorded as bits 4, 8
 * and 16 of bitField0.
 */
package app.runtime;

import java.util.List;

import core.ValueType;

public final class ConfigMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private final static ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int mode;
    private double ratio;
    private String name;
    private String label;
    private ItemList items;
    private boolean enabled;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage() {
        // An unset message therefore reads back an empty list and strings rather than null.
        this.items = EmptyList.INSTANCE;
        this.name = "";
        this.label = "";
    }

    // Dispatches the generated message operations by their index
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {

        Object[] objects;
        // Operation numbers are shifted down by one: 1 gives the initialized flag, 3 the message
        // info, 4 a new instance, 5 a builder and 6 the default, while 2 and any other number give
        // null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                objects = new Object[]{"", "", ValueTypeVerifier.INSTANCE, "", ConfigMessage.class, "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 1: {
                return null;
            }

        }
        return null;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasMode() {
        return (this.bitField0 & 4) != 0;
    }

    public final int getMode() {
        // A stored number for which fromNumber returns 0 reads back as 1, so this getter never
        // yields 0.
        int type = ValueType.fromNumber(this.mode);
        return type == 0 ? 1 : type;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 16) != 0;
    }

}
