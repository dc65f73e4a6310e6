package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable attribute definition built empty and then filled field by field through setters: a
 * name, description and creation date plus four boolean flags for heritable, unique, exclusive and
 * mandatory.
 */
public class AtributoTO implements Serializable {

	/**
	 * Leaves name, description and date null and every flag false, so callers must set each value
	 * they need before reading it.
	 */
	public AtributoTO() {
	}

	public void setNombre(String nombre) {

		m_nombre = nombre;

	}

	/**
	 * Stores into m_desc, which getDescripcion returns.
	 */
	public void setDescripcion(String desc) {

		m_desc = desc;

	}

	public void setFechaAlta(Date fechaAlta) {
		m_fechaAlta = fechaAlta;
	}

	/**
	 * The four flags are independent; no setter checks their combinations.
	 */
	public void setHeredable(boolean heredable) {

		m_heredable = heredable;
	}

	public void setUnico(boolean unico) {

		m_unico = unico;

	}

	public void setExclusivo(boolean exclusivo) {
		m_exclusivo = exclusivo;
	}

	public void setObligatorio(boolean obligatorio) {

		m_obligatorio = obligatorio;

	}

	public String getNombre() {
		return m_nombre;
	}

	public String getDescripcion() {
		return m_desc;
	}

	public Date getFechaAlta() {
		return m_fechaAlta;
	}

	public boolean isHeredable() {
		return m_heredable;
	}

	public boolean isUnico() {
		return m_unico;
	}

	public boolean isExclusivo() {
		return m_exclusivo;
	}

	public boolean isObligatorio() {
		return m_obligatorio;
	}

	/**
	 * Nombre del Atributo
	 */
	private String m_nombre;

	/**
	 * Descripcion del Atributo.
	 */
	private String m_desc;

	/**
	 * Fecha de Alta del atributo.
	 */
	private Date m_fechaAlta;

	/**
	 * Herencia del Atributo
	 */
	private boolean m_heredable = false;

	/**
	 * Exclusividad del Atributo
	 */
	private boolean m_exclusivo = false;

	/**
	 * Unicidad del Atributo.
	 */
	private boolean m_unico = false;

	/**
	 * Obligatoriedad del atributo.
	 */
	private boolean m_obligatorio = false;

	/**
	 * Keep this value fixed so that earlier serialized forms still deserialize.
	 */
	private static final long serialVersionUID = 2088482467487642899L;

}
