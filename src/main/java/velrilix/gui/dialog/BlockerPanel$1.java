/*
 * Declares an empty package-private class with no members.
 */
package velrilix.gui.dialog;

class BlockerPanel$1 {}
