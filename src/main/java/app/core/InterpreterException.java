/*
 * Checked exception that carries only a message and no cause.
 */
package app.core;

public final class InterpreterException extends Exception{

  public InterpreterException(final String message){
    super(message);
  }
}
