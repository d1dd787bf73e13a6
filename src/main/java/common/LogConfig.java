package common;

// Handed in by the runtime's caller: where monitored log lines go.
public interface LogConfig {

    /**
     * Called once per monitored log call with the space-joined message.
     */
    void log(String message);
}
