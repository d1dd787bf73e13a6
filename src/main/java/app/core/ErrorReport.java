/*
 * JSON-serialisable error report whose toString emits a null description and a false fatal flag
 * through JsonObjectBase.toJsonString.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;

import h2.JsonObjectBase;

public final class ErrorReport extends JsonObjectBase {
    @Override
    public final void mergeTo(JsonObjectBase other) {
        // mergeTo requires another ErrorReport, and any other JsonObjectBase fails the cast.
        ErrorReport report = (ErrorReport) other;
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        HashMap<String, Object> objMap = new HashMap<>();
        objMap.put("description", null);
        objMap.put("fatal", false);
        return JsonObjectBase.toJsonString(objMap);
    }
}
