// CZT stand-in written for this project.
package net.sourceforge.czt.circus.ast;
public interface Process2 extends CircusProcess {
  CircusProcess getLeftProcess();
  CircusProcess getRightProcess();
}
