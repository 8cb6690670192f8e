/*
 * Builds the program's plugin views (forms) by name and caches each one so it is created once.
 * initialize must run first: it stores the database and builds shared table buffers, each limited
 * to the configured institute number and sorted by a column. It then creates one
 * AsynchronousCreateLayoutJob per problem area so that those views can be built in the background.
 * getPluginView is synchronized; it returns the cached view or calls createView, which picks the
 * form and layout for the name and stores the result in myViews. Names with no matching branch are
 * logged and yield null.
 */
package velrilix.factory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.Velrilix;
import velrilix.async.AsynchronousJob;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.form.ArbeitsplatzPatientAufnahmeForm;
import velrilix.form.BasisblattArztAufnahmeForm;
import velrilix.form.BasisblattArztEntlassungForm;
import velrilix.form.BasisblattPatientAufnahmeForm;
import velrilix.form.BasisblattPatientEntlassungForm;
import velrilix.form.DomainManagerForm;
import velrilix.form.EditInstituteForm;
import velrilix.form.EditIresForm;
import velrilix.form.EditKostentraegerForm;
import velrilix.form.EditLaborwerteUmrechnungForm;
import velrilix.form.EditPatientForm;
import velrilix.form.EditPsychoForm;
import velrilix.form.EditUserForm;
import velrilix.form.ExportDiabetesForm;
import velrilix.form.ExportModulesForm;
import velrilix.form.ImportDataForm;
import velrilix.form.ImportOldVersionForm;
import velrilix.form.ImportPatientsOnlyForm;
import velrilix.form.NewPatientForm;
import velrilix.form.PrintAddkForm;
import velrilix.form.PrintDiabetesCheckForm;
import velrilix.form.PrintInfoSheetForm;
import velrilix.form.PrintRequestedAreasForm;
import velrilix.form.ProblemAreaForm;
import velrilix.form.RecordEditForm;
import velrilix.form.layout.ArbeitsplatzPatientAufnahme;
import velrilix.form.layout.BasisblattArztAufnahme;
import velrilix.form.layout.BasisblattArztEntlassung;
import velrilix.form.layout.BasisblattPatientAufnahme;
import velrilix.form.layout.BasisblattPatientEntlassung;
import velrilix.form.layout.DiabetesArztAufnahme;
import velrilix.form.layout.DiabetesArztEntlassung;
import velrilix.form.layout.DiabetesPatientAufnahme;
import velrilix.form.layout.DomainManagerLayout;
import velrilix.form.layout.EditLaborwerteUmrechnungLayout;
import velrilix.form.layout.EditPatientLayout;
import velrilix.form.layout.EssenPatientAufnahme;
import velrilix.form.layout.LeberArztAufnahme;
import velrilix.form.layout.LeberArztEntlassung;
import velrilix.form.layout.NewPatientLayout;
import velrilix.form.layout.ObererArztAufnahme;
import velrilix.form.layout.ObererArztEntlassung;
import velrilix.form.layout.ObererPatientAufnahme;
import velrilix.form.layout.PrintInfoSheetLayout;
import velrilix.form.layout.TumorArztAufnahme;
import velrilix.form.layout.TumorArztEntlassung;
import velrilix.form.layout.TumorPatientAufnahme;
import velrilix.form.layout.TumorPatientEntlassung;
import velrilix.form.layout.UntererArztAufnahme;
import velrilix.form.layout.UntererArztEntlassung;
import velrilix.form.layout.UntererPatientAufnahme;
import velrilix.message.Message;
import velrilix.view.pluginview.PluginView;

/** Diese Klasse ermoeglicht das Erzeugen eines PluginView-Objektes. */
public class PluginViewFactory
{
   /**
    * View cache keyed by the exact name passed to getPluginView; entries are added only by
    * createView and never removed.
    */
   private static Hashtable myViews;
   /**
    * Null until initialize runs. Most createView branches call myDatabase.getTable or pass
    * myDatabase on, so views must not be requested before initialize.
    */
   private static Database myDatabase;
   /**
    * Shared table buffers built once in initialize and passed to several forms, so those forms see
    * the same buffered rows.
    */
   private static TableBuffer bKostentraegerStamm;
   /**
    * Set from initialize's pList argument.
    */
   private static TableBuffer bPatienten;
   private static TableBuffer bPsychoSkalen;
   private static TableBuffer bIresSkalen;

   /**
    * Background job whose only work is to request one view, so that the view is built and cached
    * before a user asks for it.
    */
   private static class AsynchronousCreateLayoutJob extends AsynchronousJob
   {
      private String myLayoutName;
      public AsynchronousCreateLayoutJob(String layoutName)
      {
         super(null, 500);
         myLayoutName = layoutName;
      }
      /**
       * Calls the synchronized getPluginView, so background builds take turns with foreground
       * requests, and a view requested from both sides is still built only once.
       */
      protected void doJob()
      {
         PluginViewFactory.getPluginView(myLayoutName);
      }
   }
   //-------------------------------------------------------------------------
   static
   {
      myViews            = new Hashtable(30);
      myDatabase         = null;
      bKostentraegerStamm= null;
      bPatienten         = null;
      bPsychoSkalen      = null;
      bIresSkalen        = null;
   }
   //-------------------------------------------------------------------------
   private static void createView(String name)
   {
      // Logged on each creation; because results are cached, this should appear at most once per
      // name that has a branch.
      Velrilix.screen.debug(new Message("create form <"+name+">", 0,
                                        "PluginViewFactory.createView(...)"));
      // Each branch stores its view under exactly the requested name, which is what lets
      // getPluginView find it in its second lookup.
      if( name.equals("newPatient") )
      {
         Table                    tPatienten;
         tPatienten  =   myDatabase.getTable("patienten");
         myViews.put("newPatient", new NewPatientForm(tPatienten,
                                                      new NewPatientLayout(bKostentraegerStamm)));
      }
      else if( name.equals("editPatient") )
      {
         // Unlike newPatient, the edit form is configured with a load delay before it is cached.
         RecordEditForm form = new EditPatientForm(myDatabase.getTable("patienten"),
                                                   new EditPatientLayout(bKostentraegerStamm));
         form.setLoadDelay(2000);
         myViews.put("editPatient",  form);
      }
      else if( name.equals("domainManager") )
      {
         Table                            tPatienten;
         tPatienten = myDatabase.getTable("patienten");

         myViews.put("domainManager",
                     new DomainManagerForm(tPatienten, new DomainManagerLayout()));
      }
      else if( name.equals("pa1") )
      {
         // Problem-area views look up their ProblemArea by the view name itself, so a view name
         // equals the area's field name, the same value initialize passes to the background jobs.
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ArbeitsplatzPatientAufnahmeForm(area,
                                                              myDatabase,
                                                              new ArbeitsplatzPatientAufnahme(area)));
      }
      else if( name.equals("ab1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         // The Basisblatt areas (ab1, pb1, ab2, pb2) and pa1 each get their own form class, and
         // ab1 and pb1 also get shared buffers in their layouts. The remaining areas use the
         // generic ProblemAreaForm with an area-specific layout.
         myViews.put(name,new BasisblattArztAufnahmeForm(area,
                                                         myDatabase,
                                                         new BasisblattArztAufnahme(area, bKostentraegerStamm)));
      }
      else if( name.equals("pb1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new BasisblattPatientAufnahmeForm(area,
                                                            myDatabase,
                                                            new BasisblattPatientAufnahme(area, bPsychoSkalen, bIresSkalen)));
      }
      else if( name.equals("ab2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new BasisblattArztEntlassungForm(area,
                                                           myDatabase,
                                                           new BasisblattArztEntlassung(area)));
      }
      else if( name.equals("pb2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new BasisblattPatientEntlassungForm(area,
                                                              myDatabase,
                                                              new BasisblattPatientEntlassung(area)));
      }
      else if( name.equals("ad1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         // From here on, each area view differs only in its layout class.
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new DiabetesArztAufnahme(area)));
      }
      else if( name.equals("ad2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new DiabetesArztEntlassung(area)));
      }
      else if( name.equals("pd1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new DiabetesPatientAufnahme(area)));
      }
      else if( name.equals("al1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new LeberArztAufnahme(area)));
      }
      else if( name.equals("al2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new LeberArztEntlassung(area)));
      }
      else if( name.equals("ao1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new ObererArztAufnahme(area)));
      }
      else if( name.equals("po1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new ObererPatientAufnahme(area)));
      }
      else if( name.equals("ao2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new ObererArztEntlassung(area)));
      }
      else if( name.equals("at1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new TumorArztAufnahme(area)));
      }
      else if( name.equals("pt1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new TumorPatientAufnahme(area)));
      }
      else if( name.equals("at2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new TumorArztEntlassung(area)));
      }
      else if( name.equals("pt2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new TumorPatientEntlassung(area)));
      }
      else if( name.equals("pe1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new EssenPatientAufnahme(area)));
      }
      else if( name.equals("au1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new UntererArztAufnahme(area)));
      }
      else if( name.equals("pu1") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new UntererPatientAufnahme(area)));
      }
      else if( name.equals("au2") )
      {
         ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(name);
         myViews.put(name,new ProblemAreaForm(area,
                                              myDatabase,
                                              new UntererArztEntlassung(area)));
      }
      else if( name.equals("editInstitute") )
      {
         // Master-data editors work directly on a single table; only editKostentraeger also
         // receives the shared buffer, so its edits and the layouts using that buffer refer to the
         // same data.
         Table   tInstitut = myDatabase.getTable("institut");
         myViews.put("editInstitute", new EditInstituteForm(tInstitut));
      }
      else if( name.equals("editKostentraeger") )
      {
         Table   tKostentraegerStamm = myDatabase.getTable("kostentraeger_stamm");
         myViews.put("editKostentraeger", new EditKostentraegerForm(tKostentraegerStamm,
                                                                    bKostentraegerStamm));
      }
      else if( name.equals("editUser") )
      {
         Table       tBenutzerNummer;
         TableBuffer bBenutzerNummer;
         // Unlike the shared buffers, this filter and buffer are built fresh for the user editor.
         // They limit rows to the configured institute and order them by benutzer_name.
         ComposedFilter userFilter = new ComposedFilter();
         userFilter.addFilter(new IntegerFilter("instituts_nr",
                                                Configuration.getInstituteNumber() ));
         userFilter.addFilter(new OrderFilter("benutzer_name",
                                              0));
         tBenutzerNummer = myDatabase.getTable("benutzer_nummer");
         bBenutzerNummer = new TableBuffer(tBenutzerNummer, userFilter);
         myViews.put("editUser", new EditUserForm(tBenutzerNummer,
                                                  bBenutzerNummer));
      }
      else if( name.equals("editLaborwerteUmrechnung") )
      {
         Table                    tLaborwerteUmrechnung;
         tLaborwerteUmrechnung = myDatabase.getTable("laborwerte_umrechnung");
         myViews.put("editLaborwerteUmrechnung",
                     new EditLaborwerteUmrechnungForm(tLaborwerteUmrechnung,
                                                      new EditLaborwerteUmrechnungLayout()));
      }
      else if( name.equals("importCopy") )
      {
         myViews.put("importCopy", new ImportDataForm(myDatabase));
      }
      else if( name.equals("importPatientsOnly") )
      {
         myViews.put("importPatientsOnly", new ImportPatientsOnlyForm(myDatabase));
      }
      else if( name.equals("exportDomains") )
      {
         myViews.put("exportDomains", new ExportModulesForm(myDatabase));
      }
      else if( name.equals("importOldVersion") )
      {
         myViews.put("importOldVersion", new ImportOldVersionForm(myDatabase));
      }
      else if( name.equals("printAreas") )
      {
         // The row selection for printAreas comes from the saved "printModules" filter via
         // FilterFactory, so it can be changed in the properties file and is written back by
         // FilterFactory.saveFilters.
         Table        pTable;
         String       alias;
         ComposedFilter   composed;
         SingleFieldFilter   filter;
         Enumeration filters;
         TableBuffer        buffer;
         pTable   = myDatabase.getTable("patienten");
         // FilterFactory caches this ComposedFilter, so the renaming below changes the same
         // instance that saveFilters later writes.
         composed = FilterFactory.createFilter(pTable.getFields(),
                                               "printModules");
         filters  = composed.getFilters().elements();
         while( filters.hasMoreElements() )
         {
            filter = (SingleFieldFilter) filters.nextElement();
            // Where the patient table's NameSet has an alias for a filter's field, the filter is
            // switched to the alias. The property name stays unchanged, so the saved key does not
            // change.
            alias = pTable.getFields().getAlias(filter.getFieldName());
            if( alias != null )  filter.setFieldName(alias);
         }

         // The buffer is built only after the renaming, so it is created with the alias field
         // names.
         buffer   = new TableBuffer(pTable, composed);
         myViews.put("printAreas", new PrintRequestedAreasForm(myDatabase,
                                                               buffer));
      }
      else if( name.equals("printAddk") )
      {
         // The print forms and editPsycho/editIres share the psycho and IRES buffers built in
         // initialize, rather than creating their own.
         myViews.put("printAddk", new PrintAddkForm(myDatabase, bPsychoSkalen));
      }
      else if( name.equals("printDiabetesCheck") )
      {
         myViews.put("printDiabetesCheck",
                     new PrintDiabetesCheckForm(myDatabase, bPsychoSkalen));
      }
      else if( name.equals("exportDiabetes") )
      {
         myViews.put("exportDiabetes", new ExportDiabetesForm(myDatabase));
      }
      else if( name.equals("editPsycho") )
      {
         myViews.put("editPsycho", new EditPsychoForm(myDatabase,
                                                      bPsychoSkalen));
      }
      else if( name.equals("editIres") )
      {
         myViews.put("editIres", new EditIresForm(myDatabase,
                                                  bIresSkalen));
      }
      else if( name.equals("printInfoSheet") )
      {
         Table tPatienten  =   myDatabase.getTable("patienten");
         myViews.put("printInfoSheet",new PrintInfoSheetForm(myDatabase,
                                                             bIresSkalen,
                                                             bPsychoSkalen,
                                                             new PrintInfoSheetLayout(tPatienten.getFields())));
      }
      else
      {
         // Nothing is added to myViews here, so getPluginView's second lookup fails and it also
         // reports the name and returns null.
         Velrilix.screen.debug(new Message("view <"+name+"> doesn't exist!",
                                            1,
                                            "PluginViewFactory.createView(...)",
                                            "no corresponding if-clause"));
      }
   }
   //-------------------------------------------------------------------------
   /** Erzeugt fuer die angegebene Zeichenkette ein passendes View-Object.
    * @param name Bezeichnung des View-Objektes
    * @return zugehoeriges View-Object oder null, falls es keines gibt */
   public synchronized static PluginView getPluginView(String name)
   {
      // The cache check, creation and second lookup all happen under the class lock, so two
      // threads asking for the same new name cannot both build it.
      PluginView view;
      view = (PluginView) myViews.get(name);
      if( view == null )
      {
         createView(name);
         view = (PluginView) myViews.get(name);
         // Still missing only when createView had no branch for the name. A failed name is not
         // remembered, so each later request runs createView and logs again.
         if( view == null )
         {
            System.out.println("PluginViewFactory.getPluginView(...) : "
                                +"no view with name <"
                                +name+"> found!");
         }
      }
      return view;
   }
   //-------------------------------------------------------------------------
   /** Initialisierung: sorgt fuer die Initialisierung des View-Factory-Objektes. */
   public static void initialize(Database              db,
                                 TableBuffer pList)
   {
      // Must be called before any view is requested. It replaces the database and all shared
      // buffers, but views already in myViews keep the objects they were built with.
      Table           tBuffer;
      ComposedFilter   filter;
      Iterator        domain,
                      areas;
      ProblemDomain      problemDomain;
      ProblemArea        area;
      myDatabase = db;

      // Cost-bearer buffer: rows of kostentraeger_stamm for the configured institute, ordered by
      // kostentraeger_text.
      filter   = new ComposedFilter();
      filter.addFilter(new IntegerFilter("instituts_nr",
                                          Configuration.getInstituteNumber() ));
      filter.addFilter(new OrderFilter("kostentraeger_text",
                                        0));
      tBuffer  = myDatabase.getTable("kostentraeger_stamm");
      bKostentraegerStamm= new TableBuffer(tBuffer,                        
                                                           filter);
      bPatienten = pList;
      // A new ComposedFilter is created for each buffer, so the buffers do not share one filter
      // instance.
      filter   = new ComposedFilter();
      filter.addFilter(new IntegerFilter("instituts_nr", 
                                         Configuration.getInstituteNumber() ));
      // The psycho and IRES buffers are both ordered by prozentrang, with the same order argument
      // for both.
      filter.addFilter(new OrderFilter("prozentrang", 
                                       1));
      bPsychoSkalen = new TableBuffer( myDatabase.getTable("psycho_skalen"), 
                                       filter );
                                       
      filter         = new ComposedFilter();
      filter.addFilter(new IntegerFilter("instituts_nr", 
                                         Configuration.getInstituteNumber() ));
      filter.addFilter(new OrderFilter("prozentrang", 
                                       1));
      bIresSkalen = new TableBuffer( myDatabase.getTable("mini_ires_prozentrangwerte"), 
                                     filter );                                       
                                       
                                       
      // do this in background (will be put in the views hashtable)
      domain = ProblemDomainList.getProblemDomains().iterator();
      // For each problem area in every domain, a job is created with the area's field name, which
      // the area branches of createView match. An area whose field name has no branch only
      // produces the "doesn't exist" and "not found" messages.
      while( domain.hasNext() )
      {
         problemDomain = (ProblemDomain) domain.next();
         areas = problemDomain.getProblemAreas().iterator();
         while( areas.hasNext() )
         {
            area = (ProblemArea) areas.next();
            // The job object is not kept. Running it is left to AsynchronousJob, and the built
            // view is reachable only through the myViews cache.
            new AsynchronousCreateLayoutJob(area.getFieldName());
         }
      }
   }
}
