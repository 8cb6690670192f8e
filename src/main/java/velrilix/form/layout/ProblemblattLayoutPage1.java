/*
 * Composes the first Problemblatt page from eleven sections stacked in the order they are added.
 * Only the scores section receives the two table buffers; the others are built without arguments.
 */
package velrilix.form.layout;

import velrilix.database.TableBuffer;

/**
 * Page layout for first page of "Problemblatt"
 */
public class ProblemblattLayoutPage1 extends MultiSectionLayout {
    
    public ProblemblattLayoutPage1(TableBuffer bIres, TableBuffer bScores) {
        super();
        
        addSection(new ProblemblattLayoutPage1Basic()); 
        addSection(new ProblemblattLayoutPage1Aims()); 
        addSection(new ProblemblattLayoutPage1Scores(bIres, bScores)); 
        addSection(new ProblemblattLayoutPage1Anamnese()); 
        addSection(new ProblemblattLayoutPage1Arbeitsplatz()); 
        addSection(new ProblemblattLayoutPage1Diabetes()); 
        addSection(new ProblemblattLayoutPage1Tumor()); 
        addSection(new ProblemblattLayoutPage1Oberer()); 
        addSection(new ProblemblattLayoutPage1Leber()); 
        addSection(new ProblemblattLayoutPage1Unterer()); 
        addSection(new ProblemblattLayoutPage1Essen()); 
    }
}
