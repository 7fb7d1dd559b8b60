/*
 * Two constants that mark a NewSendCheckList entry as a data ROW or a HEADER.
 */
package mellero.monish.materialoutwardregister.Model;

public enum RowType {ROW, HEADER}
