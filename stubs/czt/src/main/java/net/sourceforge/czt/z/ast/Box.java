// CZT stand-in written for this project.
package net.sourceforge.czt.z.ast;
public enum Box { AxBox, SchBox, OmitBox }
