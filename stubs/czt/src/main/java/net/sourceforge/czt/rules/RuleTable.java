// CZT stand-in written for this project.
package net.sourceforge.czt.rules;
public class RuleTable {}
