// CZT stand-in written for this project.
package net.sourceforge.czt.rules;
public class RuleApplicationException extends Exception {
  public RuleApplicationException(Object rule, Object term, Throwable cause) { super(String.valueOf(rule), cause); }
}
