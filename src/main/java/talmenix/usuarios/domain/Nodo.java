/*
 * Holds the id and parent-organization link shared by users and organizations in the organization
 * tree. The parent can be known by id alone or also as an object, and setting the object
 * overwrites the id so the two stay in step.
 */
package talmenix.usuarios.domain;

import sba.common.util.StringUtil;

/**
 * Encapsula datos del nodo logico Organizacion/Usuario, que mapea
 * la jerarquia del arból de organizaciones.
 */
public abstract class Nodo
{
   // El id de cualquier organización base. 
   public static final int NODO_BASE_ID = 0;
   
   public String toString() {
      Object[] attrValPairs = { "id"          , Integer.toString(m_id),
                                "parentOrgID" , Integer.toString(m_parentOrgId),
                              };

      // The Class is looked up on the first call and cached in the static nodoClass; the check is
      // not synchronized, so concurrent first calls may each look it up and assign the same Class.
      return StringUtil.toString( nodoClass == null ? nodoClass=loadClass("talmenix.usuarios.domain.Nodo") : nodoClass, attrValPairs );
   }
   
   public void setId( int id ) {
      m_id = id;
   }
   
   public void setParentOrgId( int parentOrgId ) {
      m_parentOrgId = parentOrgId;
   }

   /**
    * A null parent clears the object but leaves m_parentOrgId as it was; e.g. after
    * setParentOrgId(5) then setParentOrg(null), getParentOrgId() still returns 5.
    */
   public void setParentOrg( Organizacion parentOrg ) {
      m_parentOrg = parentOrg;
      if( m_parentOrg != null ) {
         // sincronizo el ID
         m_parentOrgId = m_parentOrg.getId();
      }
   }

   
   public int getId() {
      return m_id;
   }
   
   public int getParentOrgId() {
      return m_parentOrgId;
   }
   
   public Organizacion getParentOrg() {
      return m_parentOrg;
   }

   private int m_id;
   /**
    * Starts at NODO_BASE_ID.
    */
   private int m_parentOrgId = NODO_BASE_ID;
   /**
    * May be null while m_parentOrgId holds a real id; only setParentOrg ties the two together.
    */
   private Organizacion m_parentOrg;
   private String m_nombre;


   static Class nodoClass;

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying it as cause, so
    * toString needs no throws clause.
    */
   static Class loadClass( String className )
   {
      try {
         return Class.forName(className);
      } catch( ClassNotFoundException cnfe ) {
         NoClassDefFoundError ncdfe = new NoClassDefFoundError();
         ncdfe.initCause(cnfe);
         throw ncdfe;
      }
   }


}
