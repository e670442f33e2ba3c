// CZT stand-in written for this project.
package net.sourceforge.czt.rules;
public class UnboundJokerException extends Exception {
  public UnboundJokerException(String message) { super(message); }
}
