/*
 * Guard helpers that throw IllegalArgumentException, IllegalStateException or
 * IndexOutOfBoundsException when a condition fails, used by the interpreter functions and media
 * helpers here. The class also acts as a value holder returning a numeric flag boxed as an
 * Integer, and as an Action whose perform does nothing.
 */
package app.core;

import app.runtime.FlagSupplier;

import internal.Action;
import internal.CaseFactory;
import internal.CaseFunction;
import internal.CaseProvider;
import internal.CaseSupplier;

import measurement.Provider2;
import measurement.SettingsHolder;
import measurement.SettingsSource;

public final class Preconditions implements ValueHolder, Provider2, Action{

  public static final Preconditions INSTANCE_ONE=new Preconditions();
  public static final Preconditions INSTANCE_TWO=new Preconditions();

  @Override
  public Object get(){
    SettingsHolder holder=SettingsSource.holder;
    // The flag value is narrowed to int with a plain cast before boxing.
    return Integer.valueOf((int)FlagSupplier.instance.current().numericFlag());}

  /**
   * Returns the index when the check passes.
   */
  public static int checkIndex(int index,int size){
    // The valid range is 0 to size-1: with size 3, index 2 is returned while 3 or -1 throws; size
    // 0 rejects every index.
    if(index<0||index>=size){
      throw new IndexOutOfBoundsException();}
    return index;}

  public static void checkArgument(boolean theCondition){if(!theCondition){throw new IllegalArgumentException();}}

  /**
   * The message is cast to String, so a non-String message raises ClassCastException instead.
   */
  public static void checkArgumentWithMessage(boolean expression,Object errorMessage){if(!expression){throw new IllegalArgumentException((String)errorMessage);}}

  public static void checkState(boolean expression){if(!expression){throw new IllegalStateException();}}

  public static void checkStateWithMessage(boolean expression,Object errorMessage){if(!expression){throw new IllegalStateException((String)errorMessage);}}

  public static final Preconditions INSTANCE_THREE=new Preconditions();
  public static final CaseSupplier INT_ZERO=new CaseSupplier(0);
  public static final CaseFactory LONG_ZERO=new CaseFactory(0);
  public static final CaseProvider SEED_ONE=new CaseProvider(1);
  public static final CaseFunction DOUBLE_ONE=new CaseFunction(1);

  @Override
  public void perform(){
  }
}
