// CZT stand-in written for this project.
package net.sourceforge.czt.circus.util;
/** Unicode symbols of Circus, pairwise distinct. */
public final class CircusString {
  private CircusString() {}
  public static final String CIRCDEF = "\u2259", CIRCHIDING = "\u2572", ZHIDE = "\\", CIRCREFINES = "\u2291",
      CIRCSIMULATES = "\u227C", EQUALS = "\u2261", CIRCINDEX = "\u2299", CIRCMU = "\u03BC", CIRCTHEN = "\u27F6",
      CIRCELSE = "\u25AF", PREFIXTHEN = "\u2192", EXTCHOICE = "\u25A1", INTCHOICE = "\u2293", INTERLEAVE = "|||",
      REPEXTCHOICE = "\u25FB", REPINTCHOICE = "\u2A05", REPINTERLEAVE = "\u2551", REPPARALLEL = "\u2225",
      SEMI = "\uFF1B", LPAR = "\u27E6", RPAR = "\u27E7", LINTER = "\u2987", RINTER = "\u2988",
      LCIRCCHANSET = "\u2983", RCIRCCHANSET = "\u2984", ZPIPE = "\u226B";
}
