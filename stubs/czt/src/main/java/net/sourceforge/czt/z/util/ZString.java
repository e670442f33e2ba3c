// CZT stand-in written for this project.
package net.sourceforge.czt.z.util;
/** Unicode symbols of Z. */
public final class ZString {
  private ZString() {}
  public static final String ARG_TOK = "_", AMP = "&", COMMA = ",", CUP = "\u222A", CAP = "\u2229", SETMINUS = "\u2216",
      EMPTYSET = "\u2205", SUBSET = "\u2282", SUBSETEQ = "\u2286", MEM = "\u2208", NOTMEM = "\u2209", NEQ = "\u2260",
      EQUALS = "=", LESS = "<", LEQ = "\u2264", GREATER = ">", GEQ = "\u2265", PLUS = "+", MINUS = "\u2212", MULT = "\u2217",
      POWER = "\u2119", NAT = "\u2115", NUM = "\u2124", AND = "\u2227", OR = "\u2228", IMP = "\u21D2", IFF = "\u21D4",
      NOT = "\u00AC", ALL = "\u2200", EXI = "\u2203", SPOT = "\u2022", CROSS = "\u00D7", PRIME = "'", INSTROKE = "?", OUTSTROKE = "!";
}
