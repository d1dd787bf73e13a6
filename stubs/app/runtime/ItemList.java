// Stand-in for protobuf-lite's Internal.ProtobufList: the list of a repeated field.
package app.runtime;

import java.util.List;

public interface ItemList extends List {
}
