package newGITmetamodelwithtypes;

/**
 * A statement that writes a line.
 */
public interface OutputLine extends Statement {
    String getTheLine();
}
