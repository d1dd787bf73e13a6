/*
 * Base for interpreter values: each holds a typed value and a property map created lazily on the
 * first setProperty, with lookup, membership and key iteration over that map.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JsValue<T>{
  public Function getNativeMethod(String name){
    // At this level any native-method lookup fails with an IllegalStateException naming the
    // method; the builder is sized for the 56 fixed characters plus the name.
    String message=StringAppender.append(new StringBuilder(String.valueOf(name).length()+56),"Attempting to access Native Method ",name," on unsupported type.");
    throw new IllegalStateException(message);}

  @Override
  public abstract String toString();

  public Map<String,JsValue<?>> properties;
  public JsValue<?> getProperty(String name){
    Map<String,JsValue<?>> map =this.properties;
    return map!=null?map.get(name):UndefinedValue.UNDEFINED;}

  public abstract T getValue();

  public final Iterator<JsValue<?>> propertyKeys(){final Map<String,JsValue<?>> map =this.properties;return map==null?new EmptyIterator():new KeyIterator(map.keySet().iterator());}

  public Iterator<JsValue<?>> propertyIterator(){return new EmptyIterator();}

  public final void setProperty(String name, JsValue<?> value){
    Map map = properties;
    if(map==null){
      map=new HashMap();
      properties=map;
    }
    map.put(name,value);
  }
  public boolean isNativeMethod(String name){return false;}

  public final boolean hasProperty(String name){
    Map<String,JsValue<?>> map =properties;
    // False until some property has been set, since the map does not exist before then.
    return(map==null||!map.containsKey(name))?false:true;
  }
}
