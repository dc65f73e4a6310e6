/*
 * Serializable holder for an activity's name, description, creation date and last-modification
 * date, filled by the constructor and changed through plain setters that do no checks.
 */
package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

public class ActividadTO implements Serializable {

	  /**
	   * Stores all four values as given, nulls included; the Date arguments are kept by reference,
	   * so later changes to those Date objects show through the getters.
	   */
	  public ActividadTO( String nombre,
						  String descrip,
						  Date fechaAlta,
						  Date fechaModif ) {

		  m_nombre = nombre;
		  m_descrip = descrip;
		  m_fechaAlta = fechaAlta;
		  m_fechaModif = fechaModif;

	  }

	  public void setNombre( String nombre ) {
		  
		  m_nombre = nombre;
		  
	  }
	  
	  public String getNombre() {


		  return m_nombre;
	  }
	 
	  public void setDescripcion( String descrip ) {

		  m_descrip = descrip;
	  }

	  public String getDescripcion() {

		  return m_descrip;

	  }

	  public void setFechaAlta( Date fechaAlta ) {

		  m_fechaAlta = fechaAlta;

	  }

	  public Date getFechaAlta() {

		  return m_fechaAlta;
	  }

	  public void setFechaModif( Date fechaModif ) {

		  m_fechaModif = fechaModif;

	  }

	  public Date getFechaModif() {

		  return m_fechaModif;
	  }

	  /**
	   * Nombre de la actividad
	   */
	  private String m_nombre = null;

	  /**
	   * Descripción de la actividad.
	   */
	  private String m_descrip = null;

	  /**
	   * Fecha de alta
	   */
	  private Date m_fechaAlta = null;

	  /**
	   * Fecha de ultima modificacion
	   */
	  private Date m_fechaModif = null;
	  

	  /**
	   * Keep this value fixed so that instances serialized earlier can still be read back.
	   */
	  private static final long serialVersionUID = 7891636951029683354L;

}
