package velrilix.form.layout;

import velrilix.gui.MValueSetTableRenderer;

/**
 * Cell renderer of the psycho scale table (see PsychoTableModel).
 */
class PsychoTableRenderer extends MValueSetTableRenderer {
}
