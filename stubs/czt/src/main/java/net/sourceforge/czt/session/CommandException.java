// CZT stand-in written for this project.
package net.sourceforge.czt.session;
public class CommandException extends Exception {
  public CommandException(String message) { super(message); }
  public CommandException(String message, Throwable cause) { super(message, cause); }
}
