/*
 * Loads a whole file into memory once as ISO-8859-1 text. It then hands out lines from that string
 * by moving a start index forward, or returns the whole text at once.
 */
package velrilix.database;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Mittels Speicherung des ganzen Textes in einen String
 * kann innerhalb des Strings umspringen ohne auf der Festplatte zu
 * springen.
 */
public class TextInputFile {

    private final static String ENCODING = "ISO-8859-1";
    /**
     * Lines are split on this platform separator only; any other line ending stays inside the
     * returned text.
     */
    private final static String NEW_LINE = System.getProperty("line.separator", "\n");
    private String content;
    private int myLength;
    private int myStartIndex = 0;

    public TextInputFile(String filename) throws IOException {
        FileInputStream input = new FileInputStream(filename);
        try {
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            content = new String(buffer, ENCODING);
        } finally {
            input.close();
        }
        myLength = content.length();
    }

    /**
     * Returns the full text and leaves the line position unchanged.
     */
    public String readAll(){
        return content;
    }

    /**
     * The separator is dropped from each line, and null comes back once all text is read; for
     * "a\nb\n" with "\n" as separator, the calls give "a", then "b", then null, with no empty last
     * line.
     */
    public String readLine() {
        String result = null;
        if (myStartIndex < myLength) {
            int newLine = content.indexOf(NEW_LINE, myStartIndex);
            if (newLine >= 0) {
                result = content.substring(myStartIndex, newLine);
                myStartIndex = newLine + NEW_LINE.length();
            } else {
                result = content.substring(myStartIndex);
                myStartIndex = myLength;
            }
        }
        return result;
    }

}
