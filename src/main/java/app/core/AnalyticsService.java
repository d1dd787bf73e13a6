/*
 * Front end that accepts dispatch, initialize and event-logging calls and queues each as a task on
 * an executor obtained for the context, so the caller's thread does not run them. The constructor
 * builds the DataStore and the executor up front; reset is the one call that acts directly,
 * clearing the tracker map on the calling thread.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import config.ServiceDependencies;
import config.ServiceSettings;

import internal.SwitchRunnable;
import internal.SwitchTask;

public final class AnalyticsService extends ServiceStub{

  public final ServiceSettings settings;
  public final DataStore store;
  public final ExecutorService executor;
  public final Map<String,Tracker> trackers=new HashMap(1);
  public final Context context;

  public AnalyticsService(Context context,ServiceSettings serviceSettings,ServiceDependencies dependencies){
    super();
    settings=serviceSettings;
    store=new DataStore(context,serviceSettings,dependencies);
    executor=ExecutorFactory.forContext(context);
    this.context=context;}

  @Override
  public final void dispatch(){executor.execute(new SwitchRunnable(this,1));}

  @Override
  public final void reset(){trackers.clear();}

  @Override
  public final void initialize(String containerId,String str2,String str3,ServiceCallback callback){executor.execute(new InitializeTask(this,containerId,str2,str3,callback));}

  @Override
  public final void logEvent(String name,Bundle params,String origin,long timeMillis,boolean fromApp){
    // The timestamp timeMillis is in epoch milliseconds.
    executor.execute(new SwitchTask(this,new LoggedEvent(name,params,origin,new Date(timeMillis),fromApp,settings),2));}
}
