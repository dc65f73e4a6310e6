package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable role record with name, description, creation and modification dates, an LDAP group,
 * a service name and the owning application's name. It can be built empty and filled by setters,
 * or filled at once by the seven-argument constructor.
 */
public class RolTO implements Serializable {

	/**
	 * Leaves every field null until the setters are called.
	 */
	public RolTO() {

	}

	/**
	 * Arguments are positional and six of the seven are strings, so a wrong order still compiles;
	 * RolAppTO passes them in exactly this order, with the application name last.
	 */
	public RolTO(String nombre, String descrip, Date fechaAlta, Date fechaModif, String grupoLDAP,
			String nombreServicio, String parentApp) {

		m_nombre = nombre;

		m_descrip = descrip;

		m_fechaAlta = fechaAlta;

		m_fechaModif = fechaModif;

		m_grupoLDAP = grupoLDAP;

		m_nombreServicio = nombreServicio;

		m_parentApp = parentApp;

	}

	public String getNombre() {

		return m_nombre;
	}

	public void setNombre(String nombre) {

		m_nombre = nombre;
	}

	public String getDescripcion() {

		return m_descrip;
	}

	public void setDescripcion(String descrip) {

		m_descrip = descrip;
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

	public String getGrupoLDAP() {

		return m_grupoLDAP;
	}

	public void setGrupoLDAP(String grupoLDAP) {

		m_grupoLDAP = grupoLDAP;
	}

	public String getNombreServicio() {

		return m_nombreServicio;
	}

	public void setNombreServicio(String nombreServicio) {

		m_nombreServicio = nombreServicio;
	}

	public String getParentApp() {

		return m_parentApp;
	}

	public void setParentApp(String parentApp) {

		m_parentApp = parentApp;
	}

	// Atributos ----------------------------------------------------------------------------------

	private String m_nombre = null;

	private String m_descrip = null;

	private Date m_fechaAlta = null;

	private Date m_fechaModif = null;

	private String m_grupoLDAP = null;

	private String m_nombreServicio = null;

	/**
	 * Name of the owning application as a plain string; when built by RolAppTO it equals the
	 * paired AplicacionTO's getNombre.
	 */
	private String m_parentApp = null;

	private static final long serialVersionUID = -3663664644440893704L;

}
