// Stand-in for SenseTime/SoftSugar STMobile's STHumanAction (proprietary, not served): the
// result of a detection, only passed around by the program.
package com.softsugar.stmobile.model;

public class STHumanAction {
}
