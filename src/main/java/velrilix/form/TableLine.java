/*
 * Pairs one record with its row state (normal, new, deleted, or new then deleted) for passing from
 * the table model to the renderer.
 */
package velrilix.form;

import velrilix.database.ValueSet;

class TableLine {
  public static final int STATE_DELETED = 1;
  public static final int STATE_NEW = 2;
  public static final int STATE_NEW_DELETED = 3;
  public static final int STATE_NORMAL = 0;

  public ValueSet myData;
  public int myState;

  public TableLine(ValueSet data, int state) {
    myData = data;
    myState = state;
  }
}
