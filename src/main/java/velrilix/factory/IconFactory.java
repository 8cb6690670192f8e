package velrilix.factory;

import java.util.Hashtable;

import javax.swing.ImageIcon;

/** Diese Klasse ermoeglicht das Laden von Icons aus dem Programmverzeichnis heraus. */
public final class IconFactory
{
   /**
    * Icon names are given without extension; "x" loads data/icons/x.gif relative to the working
    * directory.
    */
   private static final String myIconExtension = ".gif";
   private static final String myIconPath      = "data/icons/";
   private static       Hashtable  myIcons;

   //-------------------------------------------------------------------------
   static
   {
      myIcons = new Hashtable(20);
   }
   /** Liefert das Icon mit dem angegebenen Namen.
    * @param file Name des Icons
    * @param buffer soll dieses Icon im Puffer abgelegt werden (optimiert den
    * Programmablauf, da Icons geladen werden muessen)
    * @return angeforderte Icon wird zurueckgegeben, bei fehlendem Namen
    * wird "null" zurueckgegeben */
   public static ImageIcon getIcon(String file, boolean buffer)
   {
      // Hashtable rejects null keys, so a null name must return before the lookup.
      if( file == null )  return null;

      ImageIcon returnIcon = (ImageIcon) myIcons.get(file);
      if( returnIcon == null )
      {
         // ImageIcon does not throw for a missing file, so an icon that cannot be loaded is still
         // returned and, if buffered, cached.
         returnIcon = new ImageIcon(myIconPath+file+myIconExtension);
         // Unbuffered icons are not stored, but an icon cached earlier by a buffered call is still
         // returned.
         if( buffer )  myIcons.put(file, returnIcon);
      }
      return returnIcon;
   }
   //-------------------------------------------------------------------------
   //-------------------------------------------------------------------------
   /** Liefert das Icon mit dem angegebenen Namen.
    * @param file Name des Icons
    * @return angeforderte Icon wird zurueckgegeben, bei fehlendem Namen
    * wird "null" zurueckgegeben; das Icon wird bei einer Wiederanforderung
    * aus einem Puffer bereitgehalten. */
   public static ImageIcon getIcon(String file)
   {
      return getIcon(file, true);
   }
//-------------------------------------------------------------------------
}
