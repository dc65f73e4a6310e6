package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable description of an application with name, description, creation and modification
 * dates, and a state string that starts as "Activo" and can then be overwritten through setEstado.
 */
public class AplicacionTO implements Serializable {

	/**
	 * Stores the four arguments as given and always sets estado to ACTIVO, since no argument
	 * supplies a state.
	 */
	public AplicacionTO(String nombre, String descripcion, Date fechaAlta, Date fechaModif) {
		m_nombre = nombre;
		m_descripcion = descripcion;
		m_fechaAlta = fechaAlta;
		m_fechaModif = fechaModif;
		m_estado = ACTIVO;
	}

	public String getNombre() {

		return m_nombre;
	}

	public void setNombre(String nombre) {

		m_nombre = nombre;
	}

	public String getDescripcion() {

		return m_descripcion;

	}

	public void setDescripcion(String descripcion) {

		m_descripcion = descripcion;
	}

	public Date getFechaAlta() {

		return m_fechaAlta;

	}

	public void setFechaAlta(Date fechaAlta) {

		m_fechaAlta = fechaAlta;

	}

	public Date getFechaModif() {

		return m_fechaModif;

	}

	public void setFechaModif(Date fechaModif) {

		m_fechaModif = fechaModif;
	}

	public String getEstado() {
		return m_estado;
	}

	/**
	 * Accepts any string, null included; nothing restricts it to the ACTIVO value.
	 */
	public void setEstado(String estado) {
		this.m_estado = estado;

	}

	/**
	 * Nombre de la aplicación.
	 */
	private String m_nombre = null;

	/**
	 * Descripción de la aplicación.
	 */
	private String m_descripcion = null;

	/**
	 * Fecha de alta de la aplicación.
	 */
	private Date m_fechaAlta = null;

	/**
	 * Fecha de ultima modificacion de la aplicacion.
	 */
	private Date m_fechaModif = null;

	/**
	 * Estado que va tomar la aplicacion.
	 */
	private String m_estado = null;

	/**
	 * Activo
	 */
	private static String ACTIVO = "Activo";

	/**
	 * Keep this value fixed so that serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -4715740516308015494L;

}
