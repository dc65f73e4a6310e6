package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable user record with principal, name, surname, parent organisation and creation date,
 * filled through the setters by one of two constructors.
 */
public class UsuarioTO implements Serializable {

	/**
	 * Leaves the creation date null.
	 */
	public UsuarioTO(String principal, String nombre, String apellido, String parentOrg) {

		setPrincipal(principal);
		setNombre(nombre);
		setApellido(apellido);
		setParentOrg(parentOrg);
	}

	/**
	 * Leaves the parent organisation null. The two constructors differ only in the type of the
	 * fourth argument, so passing a bare null there does not compile because the call is
	 * ambiguous.
	 */
	public UsuarioTO(String principal, String nombre, String apellido, Date fecha_alta) {

		setPrincipal(principal);
		setNombre(nombre);
		setApellido(apellido);
		setFechaAlta(fecha_alta);
	}

	public void setPrincipal(String principal) {

		m_principal = principal;
	}

	public void setNombre(String nombre) {

		m_nombre = nombre;
	}

	public void setApellido(String apellido) {
		m_apellido = apellido;
	}

	public void setParentOrg(String parentOrg) {

		m_parentOrg = parentOrg;
	}

	public void setFechaAlta(Date fechaAlta) {

		m_fechaAlta = fechaAlta;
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

	public String getParentOrg() {

		return m_parentOrg;
	}

	public Date getFechaAlta() {

		return m_fechaAlta;
	}

	private String m_principal;

	private String m_nombre;

	private String m_apellido;

	private String m_parentOrg;

	private Date m_fechaAlta;

	private static final long serialVersionUID = 5462620197900924179L;
}
