/*
 * Stateless helpers: SQLite table checks and file permissions, XML pull-parser attribute and tag
 * tests, MediaFormat setters, audio-config bit fields, hash capacity sizing, and accessors on ad
 * request extras. The class also serves several callback interfaces: it returns a flag value,
 * builds KeyAgreement instances, logs and passes JSON through, completes tasks, and rejects every
 * ExtractorOutput call. Instances hold no fields, so the four shared instances behave alike.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import com.google.android.gms.internal.ads.zzbfd;

import com.google.crypto.tink.subtle.EngineWrapper;

import app.runtime.FlagSupplier;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.crypto.KeyAgreement;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import internal.Receiver;
import internal.RequestConfig;
import internal.RequestInfo;
import internal.Transformer;

import logging.DebugLog;

import measurement.Monitor;
import measurement.Provider2;
import measurement.SettingsHolder;
import measurement.SettingsSource;

import tasks.Task;

import util.Strings;

public class MediaUtils implements ValueHolder, Provider2, Transformer, Receiver, EngineWrapper, ExtractorOutput{

  public static final MediaUtils INSTANCE_ONE=new MediaUtils();
  public static final MediaUtils INSTANCE_TWO=new MediaUtils();
  public static final byte[] NAL_START_CODE={0,0,0,1};

  public static final int[] SAMPLING_FREQUENCIES={
      96000,
      88200,
      64000,
      48000,
      44100,
      32000,
      24000,
      22050,
      16000,
      12000,
      11025,
      8000,
      7350};

  public static final int[] CHANNEL_CONFIG_TABLE={0,1,2,3,4,5,6,8,-1,-1,-1,7,8,-1,8,-1};

  public static String getQueryInfoType(RequestInfo requestInfo){
    if(!isNonNull(requestInfo))return"unspecified";
    Bundle bundle=((RequestConfig)requestInfo.source.config).request.extras;
    // Null request info, a missing extras bundle or an empty value give "unspecified";
    // requester_type_0 to requester_type_6 map to their digit, e.g. requester_type_3 gives "3",
    // and other text is returned unchanged.
    String type=bundle==null?"unspecified":bundle.getString("query_info_type");
    if(TextUtils.isEmpty(type))return"unspecified";
    switch(type){
      case"requester_type_0":
        return"0";
      case"requester_type_1":
        return"1";
      case"requester_type_2":
        return"2";
      case"requester_type_3":
        return"3";
      case"requester_type_4":
        return"4";
      case"requester_type_5":
        return"5";
      case"requester_type_6":
        return"6";
      default:
        return type;}}

  public static void verifyTable(Monitor monitor,SQLiteDatabase database,String tableName,String createSql,String columnList,String[] additionalSql){
    if(monitor==null)throw new IllegalArgumentException("Monitor must not be null");
    Cursor cursorQuery=null;
    boolean exists=false;
    try{
      try{
        // Looks the table up by name in SQLITE_MASTER; a query error is only logged and leaves
        // exists false, so the create statement below still runs.
        cursorQuery=database.query("SQLITE_MASTER",new String[]{"name"},"name=?",new String[]{tableName},null,null,null);
        exists=cursorQuery.moveToFirst();}catch(SQLiteException e){
        monitor.warn.logWithValues("Error querying for table",tableName,e);}}finally{if(cursorQuery!=null){cursorQuery.close();}}
    if(!exists){
      database.execSQL(createSql);}
    try{
      HashSet columnNames=new HashSet();
      // 22 is the length of the fixed text around the table name; LIMIT 0 returns no rows but
      // still reports the column names.
      StringBuilder sb =new StringBuilder(tableName.length()+22);
      sb.append("SELECT * FROM ");
      sb.append(tableName);
      sb.append(" LIMIT 0");
      Cursor cursorRawQuery=database.rawQuery(sb.toString(),null);
      try{
        Collections.addAll(columnNames,cursorRawQuery.getColumnNames());}finally{cursorRawQuery.close();}
      for(String column: columnList.split(",")){
        // Each required column is removed from the set when found, so afterwards only columns
        // outside the required list remain; a missing one aborts verification.
        if(!columnNames.remove(column)){
          StringBuilder sb2=new StringBuilder(column.length()+35+tableName.length());
          sb2.append("Table ");
          sb2.append(tableName);
          sb2.append(" is missing required column: ");
          sb2.append(column);
          throw new SQLiteException(sb2.toString());}}
      if(additionalSql!=null){
        // entries come in pairs: column name, then the statement that adds it
        for(int j=0;j<additionalSql.length;j+=2){
          // Optional columns are added only when absent; the array length must be even because j+1
          // is read for each j.
          if(!columnNames.remove(additionalSql[j])){
            database.execSQL(additionalSql[j+1]);}}}
      // Leftover columns only produce a warning and do not fail the check.
      if(!columnNames.isEmpty()){
        monitor.warn.logWithValues("Table has extra columns. table, columns",tableName,TextUtils.join(", ",columnNames));}}catch(SQLiteException e2){
      // Column-check failures, including a missing required column, are logged as errors and
      // rethrown.
      monitor.error.logWithValue("Failed to verify columns on table that was just created",tableName);
      throw e2;}}

  public static void restrictDatabaseFile(Monitor monitor,SQLiteDatabase database){
    if(monitor==null)throw new IllegalArgumentException("Monitor must not be null");
    File file=new File(database.getPath());
    // Permissions are first cleared for everyone, then read and write are granted back to the
    // owner only; a failed step is logged and the rest still run.
    if(!file.setReadable(false,false))monitor.warn.log("Failed to turn off database read permission");
    if(!file.setWritable(false,false))monitor.warn.log("Failed to turn off database write permission");
    if(!file.setReadable(true,true))monitor.warn.log("Failed to turn on database read permission for owner");
    if(!file.setWritable(true,true))monitor.warn.log("Failed to turn on database write permission for owner");}

  @Override
  public Object get(){
    SettingsHolder holder=SettingsSource.holder;
    return FlagSupplier.instance.current().flagValue();}

  public static String findAttributeValue(XmlPullParser parser,String name){
    int attributeCount=parser.getAttributeCount();
    // Names are compared exactly and the first match wins; null means the attribute is absent.
    for(int i=0;i<attributeCount;i++){if(parser.getAttributeName(i).equals(name)){return parser.getAttributeValue(i);}}
    return null;}

  /**
   * -1 marks an absent value, so the key is left unset rather than stored as -1.
   */
  public static void setIntegerIfPresent(MediaFormat format,String key,int value){if(value!=-1){format.setInteger(key,value);}}

  public static String getRequestString(RequestInfo requestInfo){return!isNonNull(requestInfo)?"":((RequestConfig)requestInfo.source.config).request.requestString;}

  public static void setCodecSpecificData(MediaFormat format,List data){
    // ByteBuffer.wrap shares each byte array rather than copying it; entries are added in list
    // order.
    for(int i=0;i<data.size();i++){format.setByteBuffer(Strings.concat(15,"csd-",i),ByteBuffer.wrap((byte[])data.get(i)));}}

  /**
   * The && short-circuit means getName is only called on an end tag, where it yields the tag name.
   */
  public static boolean isEndTagNamed(XmlPullParser parser,String name)throws XmlPullParserException{return parser.getEventType()==XmlPullParser.END_TAG&&parser.getName().equals(name);}

  public static int readAudioObjectType(ParsableBitArray bitReader){
    int objectType=bitReader.readBits(5);
    // Five bits give the type directly unless they equal 31, which escapes to six more bits plus
    // 32; 31 then 5 gives 37, so results span 0..30 and 32..95.
    return objectType==31?bitReader.readBits(6)+32:objectType;}

  public static boolean isStartTagNamed(XmlPullParser parser,String name)throws XmlPullParserException{return parser.getEventType()==XmlPullParser.START_TAG&&parser.getName().equals(name);}

  /**
   * Sizes a hash container so expectedSize entries fit under a 0.75 load factor, for example 12
   * gives 17. Above 2^30 the result is capped at Integer.MAX_VALUE to avoid overflow.
   */
  public static int expandCapacity(int expectedSize){return expectedSize<3?expectedSize+1:expectedSize<1073741824?(int)((expectedSize/0.75f)+1.0f):Integer.MAX_VALUE;}

  public static int readSamplingFrequency(ParsableBitArray bitReader){
    int index=bitReader.readBits(4);
    if(index!=15)Preconditions.checkArgument(index<13);
    // Index 15 means an explicit 24-bit frequency follows; 13 and 14 fail the check, and 0..12
    // index the table, e.g. 4 gives 44100.
    return index==15?bitReader.readBits(24):SAMPLING_FREQUENCIES[index];}

  /**
   * True when either of two request fields is set; null request info gives false.
   */
  public static boolean hasRenderableContent(RequestInfo requestInfo){if(!isNonNull(requestInfo))return false;zzbfd request=((RequestConfig)requestInfo.source.config).request;return request.H!=null||request.M!=null;}

  public static boolean isNonNull(RequestInfo requestInfo){return requestInfo!=null;}

  @Override
  public Object getInstance(String algorithm,Provider provider)throws NoSuchAlgorithmException{return provider==null?KeyAgreement.getInstance(algorithm):KeyAgreement.getInstance(algorithm,provider);}

  @Override
  public void seekMap(SeekMap seekMap){throw new UnsupportedOperationException();}

  @Override
  public Object apply(Object obj)throws JSONException{JSONObject json=(JSONObject)obj;DebugLog.debug("Ad request signals:");DebugLog.debug(json.toString(2));return json;}

  @Override
  public void accept(Object o){((Task)o).complete();}

  @Override
  public TrackOutput track(int id,int type){throw new UnsupportedOperationException();}

  @Override
  public void endTracks(){throw new UnsupportedOperationException();}

  public static final MediaUtils INSTANCE_THREE=new MediaUtils();
  public static final MediaUtils INSTANCE_FOUR=new MediaUtils();
}
