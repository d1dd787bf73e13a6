/*
 * Broadcast receiver that forwards connectivity changes and radio-power broadcasts to a
 * ConnectivityListener.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import network.ConnectivityListener;

public final class ConnectivityReceiver extends BroadcastReceiver{
  public static final String className=ConnectivityReceiver.class.getName();
  public final ConnectivityListener listener;

  public ConnectivityReceiver(ConnectivityListener listener){this.listener=listener;}

  @Override
  public final void onReceive(Context context,Intent intent){
    String action=intent.getAction();
    if("android.net.conn.CONNECTIVITY_CHANGE".equals(action)){
      Boolean noConnectivity=Boolean.FALSE;
      // With no extras the flag stays false, so the listener is told the device is connected; it
      // always receives the inverse of noConnectivity.
      if(intent.getExtras()!=null){noConnectivity=Boolean.valueOf(intent.getExtras().getBoolean("noConnectivity"));}
      listener.onConnectivityChanged(!noConnectivity);
      return;}
    // A radio-power broadcast carrying an extra keyed by this class name is ignored.
    if("com.google.analytics.RADIO_POWERED".equals(action)&&!intent.hasExtra(className))
      listener.onRadioPowered();}}
