/*
 * Loads ComposedFilter objects from properties files, caches each one under its file name, and
 * writes all cached filters back to disk. createFilter(NameSet, String) first checks the cache,
 * then reads data/filter/<name>.properties, and falls back to
 * data/filter/default/<name>.properties if that fails. It builds one SingleFieldFilter for each
 * field that has a "filter_<field>" entry, then adds "filter_" entries that match no field. Each
 * entry's value is a ValueChain string: first the type name, then data that the filter reads
 * itself. saveFilters writes every cached filter to the non-default path in that same layout.
 */
package velrilix.factory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import velrilix.database.NameSet;
import velrilix.database.ValueChain;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.ProblemAreaFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.TextFilter;

/** Diese Klasse ermoeglicht das Laden von gespeicherten Filter-Objekten
 * und das Speichern derselben. */
public class FilterFactory
{
   /**
    * This folder is only read as a fallback; saveFilters always writes under FILTER_PATH, so once
    * a filter has been saved, its default file is no longer consulted for it.
    */
   private static final String DEFAULT_FILTER_PATH = "data/filter/default/";
   private static final String FILTER_PATH         = "data/filter/";
   public  static final String FILTER_PREFIX       = "filter_";

   private static final String PROPERTY_ENABLED    = "enabled";

   /**
    * Cache keyed by file name. Only createFilter(NameSet, String) fills it, and saveFilters writes
    * out every entry.
    */
   private static Hashtable myFilters;

   //-------------------------------------------------------------------------
   static
   {
      myFilters = new Hashtable();
   }
   //-------------------------------------------------------------------------
   public static ComposedFilter createFilter(NameSet fields, String fileName)
   {
      // On a cache hit the same instance is returned and the fields argument is ignored, so
      // callers share and can change one filter object.
      ComposedFilter filter = (ComposedFilter) myFilters.get(fileName);
      if( filter != null )
         return filter;

      Properties       prop = new Properties();
      FileInputStream inFile;
      boolean          loadSuccess = false;
      try
      {
         inFile = new FileInputStream(getFilterFileName(fileName));
         prop.load(inFile);
         inFile.close();
         loadSuccess = true;
      }
      catch( IOException e )
      {
         try
         {
            inFile = new FileInputStream(getDefaultFilterFileName(fileName));
            prop.load(inFile);
            inFile.close();
            System.out.println("FilterFactory.createFilter(...) : "
                               +"no config-file for filter <"
                               +fileName+">, defaults used");
            loadSuccess = true;
         }
         catch( IOException ex )
         {
            System.out.println("FilterFactory.createFilter(...) : "
                               +"cannot find filter-default-file <"
                               +getDefaultFilterFileName(fileName)+">");
         }
      }

      // Both files failed to load, so filter is still null here and null is returned; nothing is
      // cached, so the next call tries the files again.
      if( ! loadSuccess )  return filter;

      filter = createFilter(fields, prop);

          //
          // scan for additional filters that are not columns of
          // the original table
          //
      Enumeration names = prop.propertyNames();
      while( names.hasMoreElements() )
      {
         String field = (String) names.nextElement();
         if( field.indexOf(FILTER_PREFIX) == 0 )
         {
            String key = field.substring(FILTER_PREFIX.length());
            // Keys that name a column were already handled by createFilter(fields, prop), so only
            // the extra ones are added here; this avoids adding a second filter for the same
            // column.
            if( fields.getIndex(key) < 0 )
            {
               SingleFieldFilter single;
               single = internalCreateSingleFieldFilter(prop, key);
               if( single != null )
                  filter.addFilter(single);
            }
         }
      }

      // A missing "enabled" entry counts as "yes", but any other text, including "Yes" or "true",
      // disables the filter because equals is case-sensitive.
      filter.setEnabled( "yes".equals(prop.getProperty(PROPERTY_ENABLED, "yes")) );
      myFilters.put(fileName, filter);

      return filter;
   }
   //-------------------------------------------------------------------------
   public static ComposedFilter createFilter(NameSet fields, Properties prop)
   {
      // Fields that have no "filter_" entry, or whose type name is unknown, are skipped, so the
      // result can be an empty ComposedFilter.
      ComposedFilter theFilter = new ComposedFilter();
      for( int i=0; i<fields.getNameNumber(); i++ )
      {
         SingleFieldFilter single;
         single = internalCreateSingleFieldFilter(prop, fields.getName(i));
         if( single != null )
            theFilter.addFilter(single);
      }
      return theFilter;
   }
   //-------------------------------------------------------------------------
   private static SingleFieldFilter createFilterByType(String type)
   {
      // Type names are matched ignoring case, and an unknown name returns null. Each filter starts
      // with a null field name, which internalCreateSingleFieldFilter sets afterwards.
      if( type.equalsIgnoreCase("Date") )
         return new DateFilter(null);

      if( type.equalsIgnoreCase("Integer") )
         return new IntegerFilter(null);

      if( type.equalsIgnoreCase("Order") )
         return new OrderFilter(null);

      if( type.equalsIgnoreCase("Text") )
         return new TextFilter(null);

      if( type.equalsIgnoreCase("Field") )
         return new FieldFilter(null);

      if( type.equalsIgnoreCase("Area") )
         return new ProblemAreaFilter(null);

      if( type.equalsIgnoreCase("Institute") )
         return new InstituteFilter(null);

      return null;
   }
   //-------------------------------------------------------------------------
   private static SingleFieldFilter createFilterFromChain(ValueChain chain)
   {
      SingleFieldFilter f;

      // The type token must come first in the chain and f.read consumes the rest. saveFilters
      // writes in the same order, getFilterType and then write, so the two must stay in step.
      f = createFilterByType(chain.readString());
      if( f != null )  f.read(chain);
      return f;
   }
   //-------------------------------------------------------------------------
   private static String getDefaultFilterFileName(String name)
   {
      return DEFAULT_FILTER_PATH + name + ".properties";
   }
   //-------------------------------------------------------------------------
   private static String getFilterFileName(String name)
   {
      return FILTER_PATH + name + ".properties";
   }
   //-------------------------------------------------------------------------
   private static SingleFieldFilter internalCreateSingleFieldFilter
                                               (Properties prop, String key)
   {
      // For key "x" this reads property "filter_x"; a missing property returns null.
      String descriptor = prop.getProperty(FILTER_PREFIX + key);
      if( descriptor != null )
      {
         ValueChain chain = new ValueChain(descriptor);

         SingleFieldFilter single;
         single = createFilterFromChain(chain);
         if( single != null )
         {
            // Both names start as the key. Callers may later change the field name
            // (PluginViewFactory swaps in a column alias), while the property name keeps the key
            // that saveFilters writes under.
            single.setFieldName(key);
            single.setPropertyName(key);
            return single;
         }
      }
      return null;
   }
   //-------------------------------------------------------------------------
   public static void saveFilters()
   {
      Enumeration keys = myFilters.keys();
      while( keys.hasMoreElements() )
      {
         String key = (String) keys.nextElement();
         ComposedFilter compFilter = (ComposedFilter) myFilters.get(key);
         Properties prop = new Properties();
         // Written as "yes"/"no" so that createFilter's exact "yes" check reads it back unchanged.
         prop.setProperty(PROPERTY_ENABLED, compFilter.isEnabled() ? "yes" : "no");

         Iterator filters = compFilter.getFilters().iterator();
         while( filters.hasNext() )
         {
            SingleFieldFilter filter = (SingleFieldFilter) filters.next();
            ValueChain        out    = new ValueChain();
            // Type first, then the filter's own data, matching what createFilterFromChain expects
            // on reload.
            out.writeString(filter.getFilterType());
            filter.write(out);

            // Keyed by property name rather than field name, so a filter whose field name was
            // changed to an alias is still saved under its original "filter_" key.
            prop.setProperty(FILTER_PREFIX + filter.getPropertyName(),
                             out.intoString());
         }

         FileOutputStream outFile;
         try
         {
            // A write failure for one file is printed and the loop goes on with the next cached
            // filter.
            outFile = new FileOutputStream(getFilterFileName(key));
            prop.store(outFile, "*** autosave by FilterFactory.saveFilters()");
            outFile.close();
         }
         catch( IOException e )
         {
            e.printStackTrace();
         }
      }
   }
//-------------------------------------------------------------------------
}
