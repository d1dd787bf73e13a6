package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JsValue<T>{
  /**
   * Types that support native methods override this; the default always throws.
   */
  public Function getNativeMethod(String str){
    String message=StringAppender.append(new StringBuilder(String.valueOf(str).length()+56),"Attempting to access Native Method ",str," on unsupported type.");
    throw new IllegalStateException(message);}

  @Override
  public abstract String toString();

  /**
   * Created lazily on the first setProperty; until then it stays null and every lookup sees no
   * properties.
   */
  public Map<String,JsValue<?>> properties;
  public JsValue<?> getProperty(String str){
    Map<String,JsValue<?>> map =this.properties;
    // A missing key in an existing map returns null, not UNDEFINED.
    return map!=null?(JsValue)map.get(str):UndefinedValue.UNDEFINED;}

  public abstract T getValue();

  public final Iterator<JsValue<?>> propertyKeys(){final Map<String,JsValue<?>> map =this.properties;return map==null?new EmptyIterator():new KeyIterator(map.keySet().iterator());}

  public Iterator<JsValue<?>> propertyIterator(){return new EmptyIterator();}

  public final void setProperty(String str, JsValue<?> jsValue){
    Map map = properties;
    if(map==null){
      map=new HashMap();
      properties=map;
    }
    map.put(str,jsValue);
  }
  public boolean isNativeMethod(String str){return false;}

  public final boolean hasProperty(String str){
    Map<String,JsValue<?>> map =properties;
    return(map==null||!map.containsKey(str))?false:true;
  }
}
