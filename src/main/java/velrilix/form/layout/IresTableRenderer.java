package velrilix.form.layout;

import velrilix.gui.MValueSetTableRenderer;

/**
 * Cell renderer of the IRES percentile table (see IresTableModel).
 */
class IresTableRenderer extends MValueSetTableRenderer {
}
