package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Page header to identify a problem area by headline and shortcut.
 */
public class ProblemAreaHeader extends SimpleHeader {
    
    public ProblemAreaHeader(ProblemArea area) {
        super();
        // Use problem domain name and area name as headline.
        setHeadline(" " + area.getDomain().getName() + ", " + area.getName());
        // Build a short text from the upper-cased area field name, 
        // with a dash inserted after its first character.
        String text = area.getFieldName().toUpperCase();
        // With an upper-cased field name "abc" this gives "A-BC". A field name shorter than one
        // character makes substring throw.
        setShortcut(text.substring(0, 1) + "-" + text.substring(1));
    }
}
