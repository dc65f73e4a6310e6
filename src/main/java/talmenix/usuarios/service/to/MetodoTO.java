package talmenix.usuarios.service.to;

import java.io.Serializable;

/**
 * Serializable record of a method: its name, description and the name of the application it
 * belongs to, set by the constructor and changeable through setters.
 */
public class MetodoTO implements Serializable {

	/**
	 * 
	 * @param nombre
	 * @param descripcion
	 * @param parentApp
	 */
	public MetodoTO(String nombre, String descripcion, String parentApp) {

		// All three values are stored as given, with no null or empty checks.
		m_nombre = nombre;
		m_desc = descripcion;
		m_parentApp = parentApp;
	}

	public void setNombre(String nombre) {
		m_nombre = nombre;
	}

	public String getParentApp() {
		return m_parentApp;
	}

	public String getDescripcion() {
		return m_desc;
	}

	public void setDescripcion(String desc) {
		m_desc = desc;
	}

	public String getNombre() {
		return m_nombre;
	}

	public void setParentApp(String parentApp) {
		m_parentApp = parentApp;
	}

	// Atributos ----------------------------------------------------------------------------------

	private String m_nombre = null;

	private String m_desc = null;

	/**
	 * Holds the owning application's name as a plain string, not an AplicacionTO.
	 */
	private String m_parentApp = null;

	private static final long serialVersionUID = -358064441778846521L;

}
