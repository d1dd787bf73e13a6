/*
 * Static helpers: a lowercase language-country tag from a Locale, map filling where the first
 * value wins and nulls are skipped, a package-manager check of a receiver's enabled and exported
 * flags, and a hash-based sampling test on a string key.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

public final class AnalyticsUtils{

  public static String formatLocaleTag(Locale locale){
    if(locale==null){return null;}
    String language=locale.getLanguage();
    if(TextUtils.isEmpty(language)){return null;}
    StringBuilder sb=new StringBuilder();
    // Both parts are lowercased, so Locale("EN","US") yields "en-us"; a locale with no country
    // yields just the language.
    sb.append(language.toLowerCase(locale));
    if(!TextUtils.isEmpty(locale.getCountry())){
      sb.append("-");
      sb.append(locale.getCountry().toLowerCase(locale));}
    return sb.toString();}

  public static void putIfAbsentNonNull(Map<String,String> map,String key,String value){
    if(value==null)return;
    if(map.containsKey(key))return;
    map.put(key,value);}

  public static void copyIfAbsent(Map<String,String> map,String key,Map<String,String> source){putIfAbsentNonNull(map,key,source.get(key));}

  /**
   * When requireExported is true, the receiver must also be exported. A missing receiver gives
   * false.
   */
  public static boolean isReceiverEnabled(Context context,String className,boolean requireExported){
    try{
      ActivityInfo receiverInfo=context.getPackageManager().getReceiverInfo(new ComponentName(context,className),0);
      if(receiverInfo!=null&&receiverInfo.enabled){return!requireExported||receiverInfo.exported;}}catch(PackageManager.NameNotFoundException unused){}
    return false;}

  public static boolean isInSample(double samplePercentage,String key){
    if(samplePercentage<=0||samplePercentage>=100){return false;}
    int hash=1;
    if(!TextUtils.isEmpty(key)){
      hash=0;
      for(int i=key.length()-1;i>=0;i--){
        char ch=key.charAt(i);
        // Characters are read from last to first; masking the shifted value to 28 bits keeps the
        // sum below 2^31, so hash stays non-negative and hash%10000 falls in 0..9999.
        hash=((hash<<6)&0xfffffff)+ch+(ch<<14);
        int high=hash>>21;
        if((0xfe00000&hash)!=0){hash^=high&0x7f;}}}
    // With samplePercentage 25 the threshold is 2500, so keys whose hash mod 10000 is 2500..9999
    // give true; a null or empty key keeps hash 1 and gives false.
    return hash%10000>=samplePercentage*100.0d;}
}
