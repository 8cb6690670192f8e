/*
 * Packs the four status flags of a problem area and a user number into one integer and back. The
 * flags sit in bits 0 to 3 with values 1, 2, 4 and 8, and the user number is multiplied by 256.
 * The state indices 0 to 3 select both a flag in isStateSet and a label in State_TEXT.
 */
package velrilix.domain;

public class ProblemAreaState {
    public static final int BITVALUE_ENTERED = 8;
    public static final int BITVALUE_EXISTING = 1;
    public static final int BITVALUE_PRINTED = 4;
    public static final int BITVALUE_REQUESTED = 2;
    private static final int DEFAULT_CODE = 0;
    public static final int ENTERED = 3;
    public static final int EXISTING = 0;
    private static final int MULTIPLY_USER_ID = 256;
    public static final int PRINTED = 2;
    public static final int REQUESTED = 1;
    public static final String[] State_TEXT = {"-", "angefordert", "gedruckt", "eingegeben"};
    public static final String TEXT_ENTERED = "eingegeben";
    public static final String TEXT_EXISTING = "-";
    public static final String TEXT_PRINTED = "gedruckt";
    public static final String TEXT_REQUESTED = "angefordert";
    private boolean myEntered;
    private boolean myExisting;
    private boolean myPrinted;
    private boolean myRequested;
    private int myUserId;

    public ProblemAreaState() {
        this(0);
    }

    public ProblemAreaState(String code) {
        setState(code);
    }

    public ProblemAreaState(int code) {
        setState(code);
    }

    public int getUserNumber() {
        return this.myUserId;
    }

    public boolean isEntered() {
        return this.myEntered;
    }

    public boolean isExisting() {
        return this.myExisting;
    }

    public boolean isPrinted() {
        return this.myPrinted;
    }

    public boolean isRequested() {
        return this.myRequested;
    }

    public boolean isStateSet(int state) {
        switch (state) {
            case 0:
                return this.myExisting;
            case 1:
                return this.myRequested;
            case 2:
                return this.myPrinted;
            case 3:
                return this.myEntered;
            default:
                return false;
        }
    }

    /**
     * Example: existing and entered for user 3 gives 1 + 8 + 3 * 256 = 777. User numbers above
     * 8388607 overflow int.
     */
    public int parseToInt() {
        int code = 0;
        if (this.myExisting) {
            code = 0 + 1;
        }
        if (this.myRequested) {
            code += 2;
        }
        if (this.myPrinted) {
            code += 4;
        }
        if (this.myEntered) {
            code += 8;
        }
        return code + (this.myUserId * 256);
    }

    public String parseToString() {
        return Integer.toString(parseToInt());
    }

    public void setEntered(boolean e) {
        this.myEntered = e;
    }

    public void setExisting(boolean e) {
        this.myExisting = e;
    }

    public void setPrinted(boolean p) {
        this.myPrinted = p;
    }

    public void setRequested(boolean r) {
        this.myRequested = r;
    }

    /**
     * Null decodes as 0, clearing every flag and the user number. Unparsable text is logged and
     * leaves the previous state unchanged, which in the String constructor means all flags false
     * and user 0.
     */
    public void setState(String code) {
        try {
            setState(code != null ? Integer.parseInt(code) : 0);
        } catch (NumberFormatException e) {
            System.out.println(new StringBuffer().append("ProblemAreaState.setState(String) : cannot parse ").append(code).toString());
            e.printStackTrace();
        }
    }

    /**
     * Decoding 777: 777 % 2 = 1 sets existing, 388 and 194 are even, 97 is odd so entered is set,
     * and 777 / 256 = 3. Bits 4 to 7 are ignored, and negative codes leave every flag false
     * because Java remainders are then zero or negative.
     */
    public void setState(int code) {
        // low bits hold the state flags, the user id is stored above them
        this.myExisting = code / 1 % 2 > 0;
        this.myRequested = code / 2 % 2 > 0;
        this.myPrinted = code / 4 % 2 > 0;
        this.myEntered = code / 8 % 2 > 0;
        this.myUserId = code / 256;
    }

    public void setUserNumber(int id) {
        this.myUserId = id;
    }
}
