/*
 * Builds one printable info-sheet record per patient by merging that patient's questionnaire
 * records, copying chosen fields and deriving scores, texts and page flags. createInfoSheetRecords
 * looks up each form's record under a key made from the admission and institute numbers and falls
 * back to the shared empty nullValues. It then fills a StringSet built from the static myFields
 * name list and calls computeIresScore (through createValueList), computeBscScore and
 * computeKruisScore. Every helper reads numbers through toInt, which turns unparsable or missing
 * input into a sentinel. Several copy loops walk index ranges of myFields, so the order of the
 * field-list constants and of their joining in the static block matters.
 */
package velrilix;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.ValueSet;

public class InfoSheet
{
  /**
   * Rewritten for every patient inside createInfoSheetRecords with the same value as the local
   * bmi, so after a call it holds the truncated BMI, or 999, of the last patient in the list.
   */
  public int BMI;	

  private static final String FIELDS_E = "pe1zja,pe1bul,pe1erb";
  /**
   * Names starting with i_, suppressPage and obesch are not copied from any form;
   * createInfoSheetRecords derives them per patient from several records.
   */
  private static final String FIELDS_INFO = "i_bmi,i_domains,i_cage,i_ires,i_subProb,i_bsc,i_obererDatum,i_deltaGewicht," +
        "i_deltaLeber,i_kruis,i_reiz,suppressPage1,i_cdai81,i_cdai82,i_crohn,suppressPage2," +
        "i_cai,i_colitis,suppressPage3,suppressPage4,i_ext_ursache,i_int_ursache," +
        "obesch1,obesch2,obesch3,obesch4,obesch5";
  private static final String FIELDS_PATIENT = "instituts_nr,aufn_nr,vorname,nachname,zimmer_nr,geb_datum," +
        "geschlecht,aufn_datum";
  private static final String FIELDS_A = "pa1za,pa1wa,pa1ga";
  private static final String FIELDS_B = "ab1al,ab1ag,ab1zvd,ab1zki,ab1zbb,ab1zgn,ab1zrv,ab1zkv,ab1zlf,ab1zve,ab1zda,ab1zkb,ab1zsk,ab1zaa,ab1zbi,ab1zsi,ab1zto,ab1ztf,ab1zsb," +
                                         "pb1zvd,pb1zki,pb1zbb,pb1zgn,pb1zrv,pb1zkv,pb1zlf,pb1zve,pb1zda,pb1zkb,pb1zsk,pb1zaa,pb1zbi," +
                                         "pb1zsi,pb1zto,pb1ztf,pb1zsb,pb1su,pb1sa,pb1sd,pb1fs,pb1bs,pb1re,pb1au,pb1ps,pb1bt,pb1gdb,pb1wau";
  private static final String FIELDS_D = "ad1dt,ad1ja,ad1sh,ad1shj,ad1bg,ad1bgj,ad1gi,ad1gij," +
                                         "ad1in,ad1inj,ad1inp,ad1bb,pd1bzw,pd1hzw,pd1sgz,pd1uzz,pd1koz," +
                                         "ad1fht,ad1fhi,ad1fkh,ad1fdl,ad1fnp,ad1fne,ad1fav,ad1frp,ad1fed,ad1fdf,ad1fso";
  private static final String FIELDS_T = "at1t1,at1n1,at1tre,at1g1,at1bia,at1sto,at1auf,pt1gfr,pt1gkh,pt1ins,pt1inw";
  private static final String FIELDS_O = "ao1opo,ao1opf,ao1opu,ao1op1,ao1op2,ao1opy,ao1ops,ao1vfd,ao1vre,ao1vuv," +
        "ao1vud,ao1vub,ao1vga,ao1vgb,ao1vgc,ao1vhp,ao1vfo";
  private static final String FIELDS_L = "al1luv,al1lua,al1lus,al1lhj,al1lhb,al1lvb,al1pu,al1pvo,al1pvj," +
        "al1px,al1gu,al1gc,al1gvo,al1gvj";
  /**
   * The entries au1odü through au1opj must stay contiguous in this list, because the au1 copy loop
   * walks that index range; au1mc, au1cu and the pu1 names sit outside it and are set separately.
   */
  private static final String FIELDS_U = "au1mc,au1cu,au1od\u00fc,au1odi,au1ore,au1oap,au1opr,au1ops,au1opj," +
        "pu1sf,pu1sk,pu1bsa";

  /**
   * Shared by all instances and by every record produced; each record's StringSet is created from
   * it, so its name order defines the index ranges used by the copy loops.
   */
  static NameSet myFields;

  /**
   * Joins the groups in a fixed order: info, patient, A, B, D, L, O, T, U, E. Each range loop in
   * createInfoSheetRecords reads from one first name to one last name inside a single group, so
   * that group's names must stay adjacent and in their listed order.
   */
  static
  {
    StringBuffer strBuff = new StringBuffer();
    strBuff.append(FIELDS_INFO);
    strBuff.append(",");
    strBuff.append(FIELDS_PATIENT);
    strBuff.append(",");
    strBuff.append(FIELDS_A);
    strBuff.append(",");
    strBuff.append(FIELDS_B);
    strBuff.append(",");
    strBuff.append(FIELDS_D);
    strBuff.append(",");
    strBuff.append(FIELDS_L);
    strBuff.append(",");
    strBuff.append(FIELDS_O);
    strBuff.append(",");
    strBuff.append(FIELDS_T);
    strBuff.append(",");
    strBuff.append(FIELDS_U);
    strBuff.append(",");
    strBuff.append(FIELDS_E);
    myFields = new NameSet(strBuff.toString(),",");
  }

  /**
   * Stands in for any form record a patient lacks. Every getValue returns null, so toInt yields
   * its fault value and every equals test is false. The setters do nothing and getClone returns
   * the same object, so the one stateless instance can be shared across all patients.
   */
  private static ValueSet nullValues = new ValueSet()
  {
    public ValueSet getClone()
    {
      return this;
    }
    public NameSet getNameSet()
    {
      return null;
    }
    public String getValue(String name)
    {
      return null;
    }
    public String getValue(int i)
    {
      return null;
    }
    public int getValueNumber()
    {
      return 0;
    }
    public void setValue(String name, String value)
    {
    }
    public void setValue(int i, String value)
    {
    }
    public void setValues(ValueSet valueSet)
    {
    }
  };



  /**
   * Returns either the BSC percentage as a string or a German error text, so callers store the
   * result without checking which one they got.
   */
  private static String computeBscScore(ValueSet pt1)
  {
    // Sum up items pt1gl1..pt1gl9, counting missing ones
    int missing = 0;
    int sum = 0;
    for (int i = 1; i <= 9; i++)
    {
      // A null from nullValues counts as missing, the same as the explicit code "9".
      String gl = pt1.getValue("pt1gl"+i);
      if (gl == null || "9".equals(gl))
      {
        missing++;
      }
      else
      {
        try
        {
          int j = Integer.parseInt(gl);
          sum += j;
        }
        catch (NumberFormatException nfe)
        {
          missing++;
          // A single non-numeric item ends the whole computation at once, even if other items are
          // missing too.
          return("Item " + i + " keine Zahl");
        }
      }
    }

    // if more than 1 missing, than ignore this complete block
    if (missing > 1)
    {
      return(""+missing+" fehlen (pt1gl%)");
    }
    // if exactly 1 missing, estimate it from the others
    if (missing == 1)
    {
      // Adds the integer mean of the eight answered items. For example, answered items summing to
      // 16 give 16 + 2 = 18, which maps to 90. A sum of 7 adds 7 / 8 = 0 and stays 7.
      sum += sum / 8;
    }

    // calc bsc-score
    int percent = 0;
    // Maps the raw sum to a percentage in steps. 0 gives 0 and 1 gives 10. For 2 to 8 the cases
    // fall through to (sum - 1) * 10, so 5 gives 40. 9 gives 70, 10 to 12 give 80, and anything
    // above gives 90.
    switch (sum)
    {
      case 0 : percent = 0; break;
      case 1 : percent = 10; break;
      case 2 : ;
      case 3 : ;
      case 4 : ;
      case 5 : ;
      case 6 : ;
      case 7 : ;
      case 8 : percent = (sum-1) * 10; break;

      case 9 : percent = 70; break;
      case 10 : ;
      case 11 : ;
      case 12 : percent = 80; break;
      default : percent = 90; break;
    }

    // Build Result
    //--------------
    String result = Integer.toString(percent);
    return(result);
  }


  /**
   * Returns the iRES score as a decimal string, or a German message naming the first mandatory
   * item or group that is missing; the checks run in order, so only the first failure is reported.
   */
  protected String computeIresScore(ValueSet pb1)
  {
    // read and convert data

    int gz;
    int bg;
    int ss;
    int[] risiken;
    int[] schmerzen;
    int[] burnout;
    int[] gesellschaft;

    // mandatory fields
    gz = toInt(pb1.getValue("pb1gz"), 9);
    if (gz == 9) return("Item pb1gz fehlt");
    bg = toInt(pb1.getValue("pb1bg"), 9);
    if (bg == 9) return("Item pb1bg fehlt");
    ss = toInt(pb1.getValue("pb1ss"), 9);
    if (ss == 9) return("Item pb1ss fehlt");

    String[] itemNames;
    // Risiken
    itemNames = new String[]{"pb1rr", "pb1ra", "pb1rb", "pb1rs", "pb1rc", "pb1rh"};
    // createValueList returns null when two or more items of the group are missing; with one
    // missing item it fills in the group average.
    risiken = createValueList(itemNames, pb1);
    if (risiken == null)
    {
      return("Mehr als 1 Item fehlt (rr ra rb rs rc rh)");
    }

    // Schmerzen
    itemNames = new String[]{"pb1sh", "pb1si"};
    schmerzen = createValueList(itemNames, pb1);
    if (schmerzen == null)
    {
      return("Mehr als 1 Item fehlt (sh si)");
    }

    // Burnout
    itemNames = new String[]{"pb1ve", "pb1ua", "pb1bl"};
    burnout = createValueList(itemNames, pb1);
    if (burnout == null)
    {
      return("Mehr als 1 Item fehlt (ve ua bl)");
    }

    // Gesellschaft
    itemNames = new String[]{"pb1wv", "pb1al", "pb1vb"};
    gesellschaft = createValueList(itemNames, pb1);
    if (gesellschaft == null)
    {
      return("Mehr als 1 Item fehlt (wv al vb)");
    }


    // Calc iRES-Score
    double iresFinding = risiken[0] + risiken[1] + risiken[2] + risiken[3] + 3 * (risiken[4] + risiken[5]);
    // Multiplies the two pain items and scales them to 10, so 4 and 4 give 16 * 10 / 16 = 10, and
    // 2 and 3 give 60 / 16 = 3.75.
    double iresPain    = (schmerzen  [0] * schmerzen  [1]) * 10 / (4*4d);
    double iresEmotion = (burnout   [0] + burnout   [1] + burnout   [2]) * 10 / (3 * 3d);
    double iresSocial  = (gesellschaft[0] + gesellschaft[1] + gesellschaft[2]) * 10 / (3 * 3d);
    // Averages seven components. gz is scaled by 2.5 and ss by 3.33, both inverted from 10, while
    // bg is scaled by 3.33 without inversion. With gz, bg and ss all 0 and every group at 0, the
    // result is (10 + 0 + 10) / 7, about 2.857.
    double iresScore   = ((10 - 2.5 * gz) + (3.33 * bg) + (10 - 3.33 * ss) + iresFinding + iresPain + iresEmotion + iresSocial) / 7d;

    return (Double.toString(iresScore));
  }


  /**
   * Adds fixed weights for four criteria read from the pu1 record. For example, pu1kr5 and pu1kr4
   * set to "1" give 16 + 14 = 30. Adding a "1" in any symptom worth 3 raises this to 53, which
   * passes the threshold of 44 checked by the caller.
   */
  private int computeKruisScore(ValueSet data)
  {
    int kruis = 0;

    // 1
    if ( "1".equals(data.getValue("pu1bsa")) &&
         "1".equals(data.getValue("pu1kr2")) &&
         "1".equals(data.getValue("pu1kr3")) )
    {
      kruis += 34;
    }

    // 2
    if ("1".equals(data.getValue("pu1kr5")))
    {
      kruis += 16;
    }

    // 3
    int sub = 0;
    if ("1".equals(data.getValue("pu1sbr"))) sub += 3;
    if ("1".equals(data.getValue("pu1sst"))) sub += 3;
    if ("1".equals(data.getValue("pu1sss"))) sub += 3;
    if ("1".equals(data.getValue("pu1sve"))) sub += 3;
    if ("1".equals(data.getValue("pu1sdr"))) sub += 1;
    if ("1".equals(data.getValue("pu1sdu"))) sub += 1;
    if ("1".equals(data.getValue("pu1sbo"))) sub += 3;
    // The two items worth 1 add up to at most 2, so this criterion holds only when at least one
    // item worth 3 is set.
    if (sub > 2)
    {
      kruis += 23;
    }

    // 4
    if ("1".equals(data.getValue("pu1kr4")))
    {
      kruis += 14;
    }

    return(kruis);
  }


  /**
   * Returns one StringSet per patient, in the order of the patients list. Each of the thirteen
   * form keys must map to a Hashtable in data, because every one of them is queried for each
   * patient.
   */
  public Vector createInfoSheetRecords(Vector patients, Hashtable data)
  {
    Vector result = new Vector(patients.size()+1);

    Hashtable pa1Hash = (Hashtable)data.get("pa1");
    Hashtable ab1Hash = (Hashtable)data.get("ab1");
    Hashtable pb1Hash = (Hashtable)data.get("pb1");
    Hashtable ad1Hash = (Hashtable)data.get("ad1");
    Hashtable pd1Hash = (Hashtable)data.get("pd1");
    Hashtable at1Hash = (Hashtable)data.get("at1");
    Hashtable pt1Hash = (Hashtable)data.get("pt1");
    Hashtable ao1Hash = (Hashtable)data.get("ao1");
    Hashtable po1Hash = (Hashtable)data.get("po1");
    Hashtable al1Hash = (Hashtable)data.get("al1");
    Hashtable au1Hash = (Hashtable)data.get("au1");
    Hashtable pu1Hash = (Hashtable)data.get("pu1");
    Hashtable pe1Hash = (Hashtable)data.get("pe1");

    Iterator pIt = patients.iterator();
    while(pIt.hasNext())
    {
      ValueSet patient = (ValueSet)pIt.next();
      // keyed as in PrintInfoSheetForm: admission and institute number
      String aufn = patient.getValue("aufn_nr") + " " + patient.getValue("instituts_nr");

      // records missing for this patient are replaced by an empty value set
      ValueSet pa1, ab1, pb1, ad1, pd1, at1, pt1, ao1, po1, al1, au1, pu1, pe1;
      // Looking up a missing record gives null, which is replaced so that every later getValue
      // call can run unguarded.
      pa1 = (ValueSet)pa1Hash.get(aufn);
      if (pa1 == null) pa1 = nullValues;
      ab1 = (ValueSet)ab1Hash.get(aufn);
      if (ab1 == null) ab1 = nullValues;
      pb1 = (ValueSet)pb1Hash.get(aufn);
      if (pb1 == null) pb1 = nullValues;
      ad1 = (ValueSet)ad1Hash.get(aufn);
      if (ad1 == null) ad1 = nullValues;
      pd1 = (ValueSet)pd1Hash.get(aufn);
      if (pd1 == null) pd1 = nullValues;
      at1 = (ValueSet)at1Hash.get(aufn);
      if (at1 == null) at1 = nullValues;
      pt1 = (ValueSet)pt1Hash.get(aufn);
      if (pt1 == null) pt1 = nullValues;
      ao1 = (ValueSet)ao1Hash.get(aufn);
      if (ao1 == null) ao1 = nullValues;
      po1 = (ValueSet)po1Hash.get(aufn);
      if (po1 == null) po1 = nullValues;
      al1 = (ValueSet)al1Hash.get(aufn);
      if (al1 == null) al1 = nullValues;
      au1 = (ValueSet)au1Hash.get(aufn);
      if (au1 == null) au1 = nullValues;
      pu1 = (ValueSet)pu1Hash.get(aufn);
      if (pu1 == null) pu1 = nullValues;
      pe1 = (ValueSet)pe1Hash.get(aufn);
      if (pe1 == null) pe1 = nullValues;

      StringSet info = myFields.createStringSet();
      int i, firstIndex, lastIndex;

      // patient data
      firstIndex = info.getNameSet().getIndex("instituts_nr");
      lastIndex  = info.getNameSet().getIndex("aufn_datum");
      // Copies all eight patient fields, relying on instituts_nr and aufn_datum being the first
      // and last names of the patient group in myFields.
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, patient.getValue(info.getNameSet().getName(i)));
      }

      // 'ab1' data
      info.setValue("ab1al", ab1.getValue("ab1al"));
      info.setValue("ab1ag", ab1.getValue("ab1ag"));

      // calculate BMI
      int ab1gr = toInt(ab1.getValue("ab1gr"), 999);
      int ab1ag = toInt(ab1.getValue("ab1ag"), 999);
      // Divides ab1ag by the square of ab1gr / 100 and truncates. For example, 180 and 81 give 81
      // / 3.24 = 25. If either value is missing, 999 is stored instead.
      int bmi = (ab1gr == 999 || ab1ag == 999) ? 999 : (int)(ab1ag / ((ab1gr / 100d) * (ab1gr / 100d)));
      BMI = (ab1gr == 999 || ab1ag == 999) ? 999 : (int)(ab1ag / ((ab1gr / 100d) * (ab1gr / 100d)));
      info.setValue("i_bmi", Integer.toString(bmi));


      // ab1- and pb1-data
      info.setValue("ab1zvd", ab1.getValue("ab1zvd"));
      info.setValue("ab1zki", ab1.getValue("ab1zki"));
      info.setValue("ab1zbb", ab1.getValue("ab1zbb"));
      info.setValue("ab1zgn", ab1.getValue("ab1zgn"));
      info.setValue("ab1zrv", ab1.getValue("ab1zrv"));
      info.setValue("ab1zkv", ab1.getValue("ab1zkv"));
      info.setValue("ab1zlf", ab1.getValue("ab1zlf"));
      info.setValue("ab1zve", ab1.getValue("ab1zve"));
      info.setValue("ab1zda", ab1.getValue("ab1zda"));
      info.setValue("ab1zkb", ab1.getValue("ab1zkb"));
      info.setValue("ab1zsk", ab1.getValue("ab1zsk"));
      info.setValue("ab1zaa", ab1.getValue("ab1zaa"));
      info.setValue("ab1zbi", ab1.getValue("ab1zbi"));
      info.setValue("ab1zsi", ab1.getValue("ab1zsi"));
      info.setValue("ab1zto", ab1.getValue("ab1zto"));
      info.setValue("ab1ztf", ab1.getValue("ab1ztf"));
      info.setValue("ab1zsb", ab1.getValue("ab1zsb"));

      info.setValue("pb1zvd", pb1.getValue("pb1zvd"));
      info.setValue("pb1zki", pb1.getValue("pb1zki"));
      info.setValue("pb1zbb", pb1.getValue("pb1zbb"));
      info.setValue("pb1zgn", pb1.getValue("pb1zgn"));
      info.setValue("pb1zrv", pb1.getValue("pb1zrv"));
      info.setValue("pb1zkv", pb1.getValue("pb1zkv"));
      info.setValue("pb1zlf", pb1.getValue("pb1zlf"));
      info.setValue("pb1zve", pb1.getValue("pb1zve"));
      info.setValue("pb1zda", pb1.getValue("pb1zda"));
      info.setValue("pb1zkb", pb1.getValue("pb1zkb"));
      info.setValue("pb1zsk", pb1.getValue("pb1zsk"));
      info.setValue("pb1zaa", pb1.getValue("pb1zaa"));
      info.setValue("pb1zbi", pb1.getValue("pb1zbi"));
      info.setValue("pb1zsi", pb1.getValue("pb1zsi"));
      info.setValue("pb1zto", pb1.getValue("pb1zto"));
      info.setValue("pb1ztf", pb1.getValue("pb1ztf"));
      info.setValue("pb1zsb", pb1.getValue("pb1zsb"));

      // Taken from the patient value set rather than from any form record.
      info.setValue("i_domains", patient.getValue("problembereiche"));

      // Compute and Set CAGE-Score
      int cage = 0;
      if ("1".equals(pb1.getValue("pb1av"))) cage++;
      if ("1".equals(pb1.getValue("pb1ak"))) cage++;
      if ("1".equals(pb1.getValue("pb1as"))) cage++;
      if ("1".equals(pb1.getValue("pb1am"))) cage++;
      // Counts the four items answered "1" and writes the score out of four, for example "3 / 4".
      info.setValue("i_cage", Integer.toString(cage) + " / 4");

      // Compute and Set iRES-Score
      info.setValue("i_ires", computeIresScore(pb1));

      // copy field from pb1 unchanged
      info.setValue("pb1su", pb1.getValue("pb1su"));
      info.setValue("pb1sa", pb1.getValue("pb1sa"));
      info.setValue("pb1sd", pb1.getValue("pb1sd"));
      info.setValue("pb1fs", pb1.getValue("pb1fs"));
      info.setValue("pb1bs", pb1.getValue("pb1bs"));
      info.setValue("pb1re", pb1.getValue("pb1re"));
      info.setValue("pb1au", pb1.getValue("pb1au"));
      info.setValue("pb1ps", pb1.getValue("pb1ps"));
      info.setValue("pb1bt", pb1.getValue("pb1bt"));
      info.setValue("pb1gdb", pb1.getValue("pb1gdb"));
      info.setValue("pb1wau", pb1.getValue("pb1wau"));

      // 'pa1' data
      info.setValue("pa1za", pa1.getValue("pa1za"));
      info.setValue("pa1wa", pa1.getValue("pa1wa"));
      info.setValue("pa1ga", pa1.getValue("pa1ga"));

      // Becomes true when any of the six items parses to 1; missing items become 9 and never
      // count.
      boolean problems =
           toInt(pa1.getValue("pa1ps"), 9) == 1
        || toInt(pa1.getValue("pa1pk"), 9) == 1
        || toInt(pa1.getValue("pa1pa"), 9) == 1
        || toInt(pa1.getValue("pa1pg"), 9) == 1
        || toInt(pa1.getValue("pa1pt"), 9) == 1
        || toInt(pa1.getValue("pa1pp"), 9) == 1;
      info.setValue("i_subProb", problems ? "ja" : "nein");

      // 'ad1' data
      info.setValue("ad1dt", ad1.getValue("ad1dt"));
      info.setValue("ad1ja", ad1.getValue("ad1ja"));

      // Each Y/N item decides its companion year: when the item is not exactly "Y", the year is
      // replaced by "9999" whatever ad1 holds.
      boolean ad1sh = "Y".equals(ad1.getValue("ad1sh"));
      info.setValue("ad1sh",  ad1sh);
      info.setValue("ad1shj", ad1sh ? ad1.getValue("ad1shj") : "9999");

      boolean ad1bg = "Y".equals(ad1.getValue("ad1bg"));
      info.setValue("ad1bg",  ad1bg);
      info.setValue("ad1bgj", ad1bg ? ad1.getValue("ad1bgj") : "9999");

      boolean ad1gi = "Y".equals(ad1.getValue("ad1gi"));
      info.setValue("ad1gi",  ad1gi);
      info.setValue("ad1gij", ad1gi ? ad1.getValue("ad1gij") : "9999");

      boolean ad1in = "Y".equals(ad1.getValue("ad1in"));
      info.setValue("ad1in",  ad1in);
      info.setValue("ad1inj", ad1in ? ad1.getValue("ad1inj") : "9999");
      info.setValue("ad1inp", ad1.getValue("ad1inp"));

      info.setValue("ad1bb",  ad1.getValue("ad1bb"));

      // 'pd1' data
      String pd1bzw = pd1.getValue("pd1bzw");
      // The code "99" is printed as "??"; other values, including null, pass through unchanged.
      info.setValue("pd1bzw", "99".equals(pd1bzw) ? "??" : pd1bzw);
      String pd1hzw = pd1.getValue("pd1hzw");
      info.setValue("pd1hzw", "99".equals(pd1hzw) ? "??" : pd1hzw);
      String pd1sgz = pd1.getValue("pd1sgz");
      info.setValue("pd1sgz", "99".equals(pd1sgz) ? "??" : pd1sgz);
      String pd1uzz = pd1.getValue("pd1uzz");
      info.setValue("pd1uzz", "99".equals(pd1uzz) ? "??" : pd1uzz);
      String pd1koz = pd1.getValue("pd1koz");
      info.setValue("pd1koz", "99".equals(pd1koz) ? "??" : pd1koz);

      info.setValue("ad1fht", ad1.getValue("ad1fht"));
      info.setValue("ad1fhi", ad1.getValue("ad1fhi"));
      info.setValue("ad1fkh", ad1.getValue("ad1fkh"));
      info.setValue("ad1fdl", ad1.getValue("ad1fdl"));
      info.setValue("ad1fnp", ad1.getValue("ad1fnp"));
      info.setValue("ad1fne", ad1.getValue("ad1fne"));
      info.setValue("ad1fav", ad1.getValue("ad1fav"));
      info.setValue("ad1frp", ad1.getValue("ad1frp"));
      info.setValue("ad1fed", ad1.getValue("ad1fed"));
      info.setValue("ad1fdf", ad1.getValue("ad1fdf"));
      info.setValue("ad1fso", ad1.getValue("ad1fso"));

      // 'at1' data
      firstIndex = info.getNameSet().getIndex("at1t1");
      lastIndex  = info.getNameSet().getIndex("at1auf");
      // This range covers seven of the T fields; the pt1 loop below covers the remaining four.
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, at1.getValue(info.getNameSet().getName(i)));
      }

      // 'pt1' data
      firstIndex = info.getNameSet().getIndex("pt1gfr");
      lastIndex  = info.getNameSet().getIndex("pt1inw");
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, pt1.getValue(info.getNameSet().getName(i)));
      }

      // Compute and Set BSC-Score
      info.setValue("i_bsc", computeBscScore(pt1));

      // 'ao1' data
      firstIndex = info.getNameSet().getIndex("ao1opo");
      lastIndex  = info.getNameSet().getIndex("ao1vfo");
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, ao1.getValue(info.getNameSet().getName(i)));
      }

      // Compute and Set Delta Gewicht
      int po1kg = toInt(po1.getValue("po1kg"), 999);
      // A positive difference gets an explicit "+", and a negative one keeps the minus sign from
      // Integer.toString. For example, 80 and 75 give "+5", 70 gives "-5", and equal values give
      // "0".
      info.setValue("i_deltaGewicht", (ab1ag == 999 || po1kg == 999)
        ? "??"
        : ((ab1ag > po1kg) ? "+" : "") + Integer.toString(ab1ag - po1kg));

      // Ober Operation Date
      int ao1loj = toInt(ao1.getValue("ao1loj"), 9999);
      int ao1lom = toInt(ao1.getValue("ao1lom"), 99);
      // A known month is put in front of the year with a slash, for example month 3 gives "3/"
      // before the year. A missing month leaves the year alone, and a missing year leaves the
      // field empty.
      String date = (ao1loj == 9999) ? null :
          ((ao1lom == 99 ? "" : (Integer.toString(ao1lom)+"/")) + Integer.toString(ao1loj));
      date = (date == null) ? "" : ("Letzte Operation erfolgte "+date);
      info.setValue("i_obererDatum", date);

      String[] text = new String[]{"Sodbrennen", "Med/Sodbrennen", "Oberbauchschmerzen", "Med/Oberbauchschmerzen",
          "Dysphagie", "Bl\u00e4hungen", "Durchfall", "Erbrechen", "Aufsto\u00dfen"};
      String[] TEXT_INT = new String[]{"nie", "selten", "manchmal", "meistens", "immer"};
      // Reset Entries
      for (i = 1; i <= 5; i++)
      {
      	// Clears all five slots first, so entries from the template or an earlier run cannot
      	// remain.
      	info.setValue("obesch"+i, null);
      }
      // Scan Intensity, strongest complaints first
      int count = 0;
      // Scans intensity codes from 4 down to 1 and, within each, the nine complaints in text
      // order. The outer test stops once four entries exist, but the inner loop can still fill
      // slot five. The code i indexes TEXT_INT directly, so po1b1 = "4" gives "Sodbrennen (immer)"
      // and po1b3 = "3" gives "Oberbauchschmerzen (meistens)".
      i = 4; while (i >= 1 && count <= 3)
      {
      	String intens = Integer.toString(i);
	int k = 1; while (k <= 9)
	{
	  if (intens.equals(po1.getValue("po1b"+k)))
	  {
              if (count < (5)) { count++;
                info.setValue("obesch"+count, text[k-1]+" ("+TEXT_INT[i]+")");
              }
	  }
	  k++;
	}
	i--;
      }
      // Only written when no complaint carried any of the four intensity codes.
      if (count == 0) info.setValue("obesch1", "Keine Oberbauchbeschwerden");

      // 'al1' data
      firstIndex = info.getNameSet().getIndex("al1luv");
      lastIndex  = info.getNameSet().getIndex("al1gvj");
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, al1.getValue(info.getNameSet().getName(i)));
      }
      // Post process some fields
      int al1lhj = toInt(al1.getValue("al1lhj"), 9999);
      // Replaces the year copied by the loop above with a parenthesised year, for example "(12)",
      // or with an empty string when it does not parse.
      info.setValue("al1lhj", al1lhj == 9999 ? "" : ("(" + al1lhj + ")"));
      int al1pvj = toInt(al1.getValue("al1pvj"), 9999);
      info.setValue("al1pvj", al1pvj == 9999 ? "" : ("(" + al1pvj + ")"));
      int al1gvj = toInt(al1.getValue("al1gvj"), 9999);
      info.setValue("al1gvj", al1gvj == 9999 ? "" : ("(" + al1gvj + ")"));

      // Compute and Set Delta Leber
      int al1pg = toInt(al1.getValue("al1pg"), 999);
      info.setValue("i_deltaLeber", (ab1ag == 999 || al1pg == 999)
        ? "??"
        : ((ab1ag > al1pg) ? "+" : "") + Integer.toString(ab1ag - al1pg));

      // suppress page 4 unless crohn or colitis applies
      info.setValue("suppressPage4", "1");

      // 'au1' data
      firstIndex = info.getNameSet().getIndex("au1od\u00fc");
      lastIndex  = info.getNameSet().getIndex("au1opj");
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, au1.getValue(info.getNameSet().getName(i)));
      }

      // Do some Condition-Flags
      String au1mc = au1.getValue("au1mc");
      // Only the code "2" turns the condition flag on; any other value, including null, clears the
      // field.
      boolean mc = "2".equals(au1mc);
      info.setValue("au1mc", mc ? "Morbus Crohn" : null);
      String au1cu = au1.getValue("au1cu");
      boolean cu = "2".equals(au1cu);
      info.setValue("au1cu", cu ? "Colitis Ulcerosa" : null);

      // The three pu1 values appear only when at least one of the two conditions is flagged.
      info.setValue("pu1sf", ((!mc && !cu) ? null : pu1.getValue("pu1sf")));
      info.setValue("pu1sk", ((!mc && !cu) ? null : pu1.getValue("pu1sk")));
      info.setValue("pu1bsa", ((!mc && !cu) ? null : pu1.getValue("pu1bsa")));

      // Compute Reizdarm-Flag
      boolean doReizdarm = "2".equals(au1.getValue("au1rd"));
      // The score is computed only when none of the three au1 items equals "3". Otherwise i_kruis
      // is not written, and only au1rd = "2" can set the Reizdarm flag.
      if (!"3".equals(au1.getValue("au1mc")) &&
          !"3".equals(au1.getValue("au1cu")) &&
          !"3".equals(au1.getValue("au1kd")) )
      {
        int kruis = computeKruisScore(pu1);
        info.setValue("i_kruis", Integer.toString(kruis));
        if (kruis > 44) doReizdarm = true;
      }
      // A value of "1" suppresses the page and null shows it, so page 1 is shown only when the
      // Reizdarm flag is set.
      info.setValue("suppressPage1", "1"); if (doReizdarm) info.setValue("suppressPage1", null);
      info.setValue("i_reiz", (doReizdarm) ? "1" : null);

      // Compute Crohn-Flag
      String au1rem = au1.getValue("au1rem");
      // Requires both the remission code "0" or "8" and the Crohn flag set from au1mc above.
      boolean crohn = ("0".equals(au1rem) || "8".equals(au1rem)) && mc;
      info.setValue("suppressPage2", "1"); if (crohn) info.setValue("suppressPage2", null);
      info.setValue("i_crohn", (crohn) ? "1" : null);
      if (crohn) info.setValue("suppressPage4", null);
      int weight = toInt(ab1.getValue("ab1ag"), 999);
      // Computes 1 - weight / 72.4 and stores it twice, as a float and as a truncated percentage.
      // For example, weight 80 gives about -0.105 and "-10". A missing weight leaves both fields
      // null.
      float cdai81 = weight == 999 ? Float.NaN : ((float)(1 - (weight / 72.4)));
      info.setValue("i_cdai81", Float.isNaN(cdai81) ? null : Float.toString(cdai81));
      info.setValue("i_cdai82", Float.isNaN(cdai81) ? null : Integer.toString((int)(cdai81 * 100)));

      // compute colitis-flag
      boolean colitis = ("0".equals(au1rem) || "8".equals(au1rem)) && cu;
      info.setValue("suppressPage3", "1"); if (colitis) info.setValue("suppressPage3", null);
      info.setValue("i_colitis", (colitis) ? "1" : null);
      if (colitis) info.setValue("suppressPage4", null);

      // 'pe1' data
      firstIndex = info.getNameSet().getIndex("pe1zja");
      lastIndex  = info.getNameSet().getIndex("pe1erb");
      for (i = firstIndex; i <= lastIndex; i++)
      {
        info.setValue(i, pe1.getValue(info.getNameSet().getName(i)));
      }

      int value;

      // calc external cause number
      value = 0;
      // Counts eight case-insensitive "Y" answers. pe1ust is also counted in the internal total
      // below.
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uve"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uer"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1udi"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ugr"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ume"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ust"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ura"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ube"))) value++;
      info.setValue("i_ext_ursache", Integer.toString(value));
      // calc internal cause number
      value = 0;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ubg"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ues"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ust"))) value++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uen"))) value++;
      info.setValue("i_int_ursache", Integer.toString(value));


      result.add(info);
    }
    return(result);
  }

  /**
   * Reads the named items as ints, with 9 for a missing or unparsable value. A single missing item
   * is replaced by the integer mean of the others, for example 2, 4 and missing give 6 / 2 = 3. A
   * second missing item returns null at once.
   */
  protected int[] createValueList(String[] fields, ValueSet data)
  {
    // one missing item (9) is replaced by the average of the others,
    // more than one missing item yields null
    int[] values = new int[fields.length];
    int i;

    // Holds the index of the one missing item, with -1 meaning none has been seen yet.
    int missing = -1;
    int sum = 0;
    for (i = 0; i < values.length; i++)
    {
      values[i] = toInt(data.getValue(fields[i]), 9);
      if (values[i] == 9)
      {
        if (missing >= 0) return(null);
        missing = i;
      }
      else
      {
        sum += values[i];
      }
    }

    if (missing >= 0)
    {
      values[missing] = sum / (fields.length - 1);
    }

    return(values);
  }

  /**
   * Returns the shared static name set, the same one every produced record is built from.
   */
  public NameSet getFields()
  {
    return(myFields);
  }

  /**
   * Returns fault for null, empty or non-numeric input, because Integer.parseInt throws
   * NumberFormatException in each of these cases; callers pick a fault such as 9, 99, 999 or 9999
   * and then test for that exact value.
   */
  private int toInt(String value, int fault)
  {
    int result;

    try
    {
      result = Integer.parseInt(value);
    }
    catch (NumberFormatException nfe)
    {
      result = fault;
    }

    return(result);
  }

}
