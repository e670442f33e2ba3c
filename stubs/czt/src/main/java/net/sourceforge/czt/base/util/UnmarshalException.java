// CZT stand-in written for this project.
package net.sourceforge.czt.base.util;
public class UnmarshalException extends Exception {
  public UnmarshalException(String message) { super(message); }
}
