// CZT stand-in written for this project.
package net.sourceforge.czt.session;
/**
 * This stub has only two markups; the CZT enum also has ZML.
 */
public enum Markup { LATEX, UNICODE }
