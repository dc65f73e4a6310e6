package talmenix.usuarios.domain;

import java.util.Date;

/**
 * Plain holder for one application record. Every field starts null and the setters accept null, so
 * callers must check before use.
 */
public class Aplicacion
{
   
   
   private Long m_id = null;
   private String m_nombre = null;
   private String m_descrip = null;
   
   /**
    * Setters store and getters return the given Date instance itself, so a change to it outside
    * this class changes the record.
    */
   private Date m_fechaAlta = null;
   private Date m_fechaModif = null;

   /**
    * @return Id de la aplicación
    */
   public Long getId()
   {
      return m_id;
   }
   
   /**
    * @param id Setea el id de la app
    */
   public void setId(Long id)
   {
      m_id = id;
   }
   
   /**
    * @return Nombre de la aplicación
    */
   public String getNombre()
   {
      return m_nombre;
   }
   
   /**
    * @param nombre Nombre de la aplicación
    */
   public void setNombre(String nombre)
   {
      m_nombre = nombre;
   }
   
   /**
    * @return Descripción de la aplicación
    */
   public String getDescripcion()
   {
      return m_descrip;
   }
   
   /**
    * @param descrip Descripción de la aplicación
    */
   public void setDescripcion(String descrip)
   {
      m_descrip = descrip;
   }
   
   /**
    * @return Fecha de alta del registro
    */
   public Date getFechaAlta()
   {
      return m_fechaAlta;
   }
   
   /**
    * @param fechaAlta Fecha de alta del registro
    */
   public void setFechaAlta(Date fechaAlta)
   {
      m_fechaAlta = fechaAlta;
   }
   
   /**
    * @return Última feca de modificación del registro
    */
   public Date getFechaModif()
   {
      return m_fechaModif;
   }
   
   /**
    * @param fechaModif Fecha de última modificación del registro
    */
   public void setFechaModif(Date fechaModif)
   {
      m_fechaModif = fechaModif;
   }
   
}
