// CZT stand-in written for this project.
package net.sourceforge.czt.rules.unification;
public class UnificationException extends Exception {
  public UnificationException(String message) { super(message); }
}
