// CZT stand-in written for this project.
package net.sourceforge.czt.parser.util;
/**
 * CZT's ParseException carries a list of errors; this stub keeps a single message with one line
 * and column.
 */
public class ParseException extends Exception {
  private final int line, column;
  public ParseException(String message, int line, int column) {
    super("line " + line + ", column " + column + ": " + message);
    this.line = line;
    this.column = column;
  }
  public int getLine() { return line; }
  public int getColumn() { return column; }
}
