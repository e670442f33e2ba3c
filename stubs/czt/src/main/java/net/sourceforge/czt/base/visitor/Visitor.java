// CZT stand-in written for this project.
package net.sourceforge.czt.base.visitor;
public interface Visitor<R> {}
