/*
 * Shows that PropertiesHolder.properties is an unmodifiable view backed by the caller's map, not a
 * copy. Writes through the view throw, but later changes to the map show up in the view, including
 * in toString.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class PropertiesHolderTest {

  @Test
  public void readOnlyViewOfTheCallersMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("a", "1");
    PropertiesHolder holder = new PropertiesHolder(map, null);
    assertThrows(UnsupportedOperationException.class, () -> holder.properties.put("b", null));
    map.put("b", "2");
    assertEquals(2, holder.properties.size());
    assertEquals("Properties: {a=1, b=2} pushAfterEvaluate: null", holder.toString());
  }
}
