/*
 * Keeps an organization's name, denominacion and an ordered list of member nodes, which may be
 * users or other organizations. Members enter through agregarMiembro and leave through the remove
 * methods. The obtener methods build new arrays, either of all members or filtered by runtime
 * type, so changing a returned array does not change the list.
 */
package talmenix.usuarios.domain;

import java.util.ArrayList;

import sba.common.util.StringUtil;

/**
 * Encapsula datos de una organizacion.
 * <P>
 * Cada organización puede ser miembro de una organización "padre".
 */
public class Organizacion extends Nodo
{
   /**
    * Agrega un miembro. La propia organización no se agrega.
    */
   public void agregarMiembro( Nodo nodo )
   {
      // Only a self-reference is rejected; a node already present is added again and then appears
      // twice.
      if( nodo != this )
      {
         m_miembros.add( nodo );
      }
   }

   /**
    * Elimina un miembro, encontrándolo con equals().
    */
   public void eliminarMiembro( Nodo nodo )
   {
      // ArrayList.remove drops only the first element equal to nodo, so a node added twice stays
      // listed once; an absent node leaves the list unchanged.
      m_miembros.remove( nodo );
   }

   /**
    * Elimina un miembro.
    */
   public void borrarMiembro( Nodo nodo )
   {
      // Same effect as eliminarMiembro.
      m_miembros.remove( nodo );
   }

  
   /**
    * Devuelve todos los objetos que son miembros.
    */
   public Nodo[] obtenerMiembros()
   {
      // Given an array of exactly the list's size, toArray fills and returns that Nodo[] array, so
      // the cast holds.
      return (Nodo[]) m_miembros.toArray( new Nodo[m_miembros.size()] );
   }

   /**
    * Devuele sólo las organizacion miembros de ésta organizacion.
    */
   public Organizacion[] obtenerOrgs()
   {
      int norgs = 0;
      // Sized for the case where every member is an organization; norgs counts how many slots get
      // filled.
      Organizacion[] orgs = new Organizacion[m_miembros.size()];
      for( int i = 0; i < m_miembros.size(); ++i )
      {
         Nodo nodo = (Nodo) m_miembros.get(i);
         if( nodo instanceof Organizacion )
         {
            orgs[norgs++] = (Organizacion) nodo;
         }
      }
      Organizacion[] rorgs = new Organizacion[norgs];
      // Copies only the filled prefix; e.g. members [user, org A, user] give orgs = [A, null,
      // null], norgs = 1, and [A] is returned.
      System.arraycopy(orgs, 0, rorgs, 0, norgs );
      return rorgs;
   }
   

   /**
    * Devuelve sólo los miembros Usuarios.
    */
   public Usuario[] obtenerUsrs()
   {
      int nusrs = 0;
      // Same pattern as obtenerOrgs, filtering on Usuario; with no user members an empty array is
      // returned, not null.
      Usuario[] usrs = new Usuario[m_miembros.size()];
      for( int i = 0; i < m_miembros.size(); ++i )
      {
         Nodo nodo = (Nodo) m_miembros.get(i);
         if( nodo instanceof Usuario )
         {
            usrs[nusrs++] = (Usuario) nodo;
         }
      }
      Usuario[] rusrs = new Usuario[nusrs];
      System.arraycopy(usrs, 0, rusrs, 0, nusrs );

      return rusrs;
   }

   
   public String toString() {
      // The parent is printed by its name, or "null" when only the parent id is set.
      Organizacion po = getParentOrg();

      Object[] attrValPairs = { 
                                "id"          , Integer.toString(getId()),
                                "parentOrgID" , Integer.toString(getParentOrgId()),
                                "parentOrg"   , po != null ? po.getNombre() : "null",
                                "nombre"      , m_nombre,
                                "denominacion", m_denominacion,
                                "nmiembros"   , Integer.toString(m_miembros.size()),
                              };

      // Same lazy, cached class lookup as in Nodo.toString, kept in this class's own static field.
      return StringUtil.toString( organizacionClass == null ? organizacionClass=loadClass("talmenix.usuarios.domain.Organizacion") : organizacionClass, attrValPairs );
   }

   /**
    * @param nombre Nombre de la organizaci&oacute;n.
    */
   public void setNombre( String nombre ) {
      m_nombre = nombre;
   }

   public void setDenominacion( String denominacion )
   {
      m_denominacion = denominacion;
   }

   public String getNombre() {
      return m_nombre;
    }

    public String getDenominacion() {
       return m_denominacion;
    }
    
   private String m_nombre;
   private String m_denominacion; 
   /**
    * Raw list; the obtener methods cast each element to Nodo, which holds because agregarMiembro
    * only accepts Nodo.
    */
   private ArrayList m_miembros = new ArrayList();

   static Class organizacionClass;

   /**
    * Hides Nodo.loadClass with identical behavior.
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
