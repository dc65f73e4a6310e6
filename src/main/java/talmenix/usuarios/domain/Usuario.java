package talmenix.usuarios.domain;

import sba.common.util.StringUtil;

/**
 * Encapsula datos de un usuario.
 * <P>
 * Cada usuario puede ser miembro de una organización "padre".
 */
public class Usuario extends Nodo implements Cloneable
{
      
   /**
    * Includes the principal and both names along with the id and parent id.
    */
   public String toString() {

      Object[] attrValPairs = { 
                                "id"          , Integer.toString(getId()),
                                "parentOrgID" , Integer.toString(getParentOrgId()),
                                "principal"   , m_principal,
                                "nombre"      , m_nombre,
                                "apellido"    , m_apellido,
                              };

      return StringUtil.toString( usuarioClass == null ? usuarioClass=loadClass("talmenix.usuarios.domain.Usuario") : usuarioClass, attrValPairs );
   }

   /**
    * The copy shares the parent Organizacion, which is not cloned. setParentOrg also takes the
    * parent id from it. With no parent object, the copy keeps the original's parent id.
    */
   public Object clone() {
      Usuario u = new Usuario();

      u.setPrincipal( getPrincipal() );      
      u.setNombre( getNombre() );
      u.setApellido( getApellido() );
      u.setParentOrgId( getParentOrgId() );
      u.setParentOrg( getParentOrg() );
      u.setId( getId() );
      return u;
   }


   public void setPrincipal( String principal ) {
      m_principal = principal;
   }

   public void setNombre( String nombre ) {
      m_nombre = nombre;
   }

   public void setApellido( String apellido ) {
      m_apellido = apellido;
   }

   public String getPrincipal() {
      return m_principal;
    }

    public String getNombre() {
       return m_nombre;
    }

    public String getApellido() {
       return m_apellido;
    }
   
   private String m_principal;
   private String m_nombre;
   private String m_apellido;

   /**
    * Filled on the first toString call and reused after that.
    */
   static Class usuarioClass;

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
