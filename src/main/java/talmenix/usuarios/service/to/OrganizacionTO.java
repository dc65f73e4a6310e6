package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable organisation record with name, denomination, parent organisation, creation and
 * modification dates, and a state. The two constructors fill different subsets, and both go
 * through the setters, so setDenominacion's null handling also applies during construction.
 */
public class OrganizacionTO implements Serializable {

	/**
	 * Leaves both dates and the state null; only name, denomination and parent are set.
	 */
	public OrganizacionTO(String nombre, String denominacion, String parentOrg) {

		setNombre(nombre);
		setDenominacion(denominacion);
		setParentOrg(parentOrg);

	}

	/**
	 * Takes the description as the denomination, leaves the parent null and sets the state to
	 * ACTIVO.
	 */
	public OrganizacionTO(String nombre, String descripcion, Date fechaAlta, Date fechaModif) {

		setNombre(nombre);
		setDenominacion(descripcion);
		setFechaAlta(fechaAlta);
		setFechaModif(fechaModif);
		setEstado(ACTIVO);

	}

	public void setNombre(String nombre) {

		m_nombre = nombre;
	}

	public void setDenominacion(String denominacion) {
		// Null becomes an empty string, so getDenominacion never returns null once this has run;
		// for example, new OrganizacionTO("x", null, "p") yields "".
		m_denominacion = denominacion != null ? denominacion : "";
	}

	public void setParentOrg(String parentOrg) {
		m_parentOrg = parentOrg;

	}

	public void setFechaAlta(Date fecha) {

		m_fecha_alta = fecha;
	}

	public String getEstado() {
		return m_estado;
	}

	public void setEstado(String estado) {
		m_estado = estado;
	}

	public String getNombre() {
		return m_nombre;
	}

	public String getDenominacion() {
		return m_denominacion;
	}

	public String getParentOrg() {
		return m_parentOrg;
	}

	public Date getFechaAlta() {
		return m_fecha_alta;
	}

	public void setFechaModif(Date fecha) {
		m_fecha_modif = fecha;
	}

	public Date getFechaModif() {
		return m_fecha_modif;
	}

	// Atributos
	// ------------------------------------------------------------------------------------

	/**
	 * Nombre de la organización.
	 */
	private String m_nombre;

	/**
	 * Denominación de la organización.
	 */
	private String m_denominacion;

	/**
	 * Parent de la organización.
	 */
	private String m_parentOrg;

	/**
	 * Fecha de Alta de la organización.
	 */
	private Date m_fecha_alta;

	/**
	 * Fecha ultima Modificación de la organizacion.
	 */
	private Date m_fecha_modif;

	/**
	 * Estado que va tomar la organizacion.
	 */
	private String m_estado;

	/**
	 * Activo
	 */
	private static String ACTIVO = "ACTIVO";

	private static final long serialVersionUID = -4757400178321622428L;
}
