// Stand-in for protobuf-lite's empty ProtobufArrayList: the value of a repeated field with no items.
package app.runtime;

import java.util.AbstractList;

public final class EmptyList extends AbstractList implements ItemList {

    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
