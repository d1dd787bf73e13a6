// Stand-in for protobuf-lite's MessageLiteOrBuilder: the marker of a message or its builder.
package app.runtime;

public interface MessageLiteOrBuilder {
}
