package app.runtime;

import java.util.Iterator;
import java.util.List;

public interface JsValue {

    JsValue UNDEFINED = new UndefinedValue();

    Boolean toBoolean();

    Double toNumber();

    JsValue toPrimitive();

    String asString();

    Iterator keys();

    JsValue call(String str, CallContext callContext, List list);
}
