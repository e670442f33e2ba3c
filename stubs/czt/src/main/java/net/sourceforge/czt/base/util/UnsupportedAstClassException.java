// CZT stand-in written for this project.
package net.sourceforge.czt.base.util;
public class UnsupportedAstClassException extends RuntimeException {
  public UnsupportedAstClassException(String message) { super(message); }
}
