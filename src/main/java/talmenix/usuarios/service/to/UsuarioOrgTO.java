package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable flat record joining one user and one organisation: five user values prefixed usr_
 * and five organisation values prefixed org_, each with its own getter and setter. The user side
 * has a parent organisation and a creation date but no modification date, while the organisation
 * side has both dates. Nothing links usr_parentOrg to org_nombre; each value is kept as passed.
 */
public class UsuarioOrgTO implements Serializable {

	/**
	 * Parameters run user first (principal, name, surname, parent organisation, creation date),
	 * then organisation (name, denomination, parent, creation date, modification date); most are
	 * strings, so misordered arguments compile silently.
	 */
	public UsuarioOrgTO(String u_principal, String u_nombre, String u_apellido, String u_parentOrg, Date u_fecha_alta,
			String o_nombre, String o_denominacion, String o_parentOrg, Date o_fechaAlta, Date o_fechaModif) {

		usr_principal = u_principal;
		usr_nombre = u_nombre;
		usr_apellido = u_apellido;
		usr_parentOrg = u_parentOrg;
		usr_fechaAlta = u_fecha_alta;

		org_nombre = o_nombre;
		// Unlike OrganizacionTO, a null denomination is stored as null, not replaced by an empty
		// string.
		org_denominacion = o_denominacion;
		org_parentOrg = o_parentOrg;
		org_fechaAlta = o_fechaAlta;
		org_fechaModif = o_fechaModif;

	}

	public String getUsr_principal() {
		return usr_principal;
	}

	public void setUsr_principal(String usr_principal) {
		this.usr_principal = usr_principal;
	}

	public String getUsr_nombre() {
		return usr_nombre;
	}

	public void setUsr_nombre(String usr_nombre) {
		this.usr_nombre = usr_nombre;
	}

	public String getUsr_apellido() {
		return usr_apellido;
	}

	public void setUsr_apellido(String usr_apellido) {
		this.usr_apellido = usr_apellido;
	}

	public String getUsr_parentOrg() {
		return usr_parentOrg;
	}

	public void setUsr_parentOrg(String usr_parentOrg) {
		this.usr_parentOrg = usr_parentOrg;
	}

	public Date getUsr_fechaAlta() {
		return usr_fechaAlta;
	}

	public void setUsr_fechaAlta(Date usr_fechaAlta) {
		this.usr_fechaAlta = usr_fechaAlta;
	}

	public String getOrg_nombre() {
		return org_nombre;
	}

	public void setOrg_nombre(String org_nombre) {
		this.org_nombre = org_nombre;
	}

	public String getOrg_denominacion() {
		return org_denominacion;
	}

	public void setOrg_denominacion(String org_denominacion) {
		this.org_denominacion = org_denominacion;
	}

	public String getOrg_parentOrg() {
		return org_parentOrg;
	}

	public void setOrg_parentOrg(String org_parentOrg) {
		this.org_parentOrg = org_parentOrg;
	}

	public Date getOrg_fechaAlta() {
		return org_fechaAlta;
	}

	public void setOrg_fechaAlta(Date org_fechaAlta) {
		this.org_fechaAlta = org_fechaAlta;
	}

	public Date getOrg_fechaModif() {
		return org_fechaModif;
	}

	public void setOrg_fechaModif(Date org_fechaModif) {
		this.org_fechaModif = org_fechaModif;
	}

	private String usr_principal = null;

	private String usr_nombre = null;

	private String usr_apellido = null;

	private String usr_parentOrg = null;

	private Date usr_fechaAlta = null;

	private String org_nombre = null;

	private String org_denominacion = null;

	private String org_parentOrg = null;

	private Date org_fechaAlta = null;

	private Date org_fechaModif = null;

	/**
	 * Keep this value fixed so that serialized forms stay readable.
	 */
	private static final long serialVersionUID = 1L;
}
