package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable link between a user and an organisation, built from flat values into a UsuarioTO
 * and an OrganizacionTO, with its own state set to "Activo".
 */
public class UsuarioOrganizacionTO implements Serializable {

	public UsuarioOrganizacionTO(String principalU, String nombreU, String apellidoU, Date fecha_altaU, String nombreO,
			String denominacionO, String parentOrgO) {

		// Uses the date constructor, so the user's parent organisation stays null.
		UsuarioTO user = new UsuarioTO(principalU, nombreU, apellidoU, fecha_altaU);
		// Uses the three-string constructor, so the organisation's dates and state stay null and a
		// null denomination becomes "".
		OrganizacionTO org = new OrganizacionTO(nombreO, denominacionO, parentOrgO);

		setUsuario(user);

		setOrganizacion(org);

		// This state belongs to the link; the organisation's own estado is not set here.
		setEstado(ACTIVO);

	}

	public void setEstado(String estado) {

		this.estado = estado;

	}

	public String getEstado() {
		return estado;
	}

	public void setUsuario(UsuarioTO usuario) {

		this.usuario = usuario;
	}

	public UsuarioTO getUsuario() {

		return usuario;
	}

	public void setOrganizacion(OrganizacionTO organizacion) {

		this.organizacion = organizacion;
	}

	public OrganizacionTO getOrganizacion() {

		return organizacion;
	}

	/**
	 * Estado que va tomar la organizacion.
	 */
	private String estado;

	/**
	 * Objeto que representa la organizacion
	 */
	private OrganizacionTO organizacion;
	/**
	 * Objeto que representa el usuario.
	 */
	private UsuarioTO usuario;

	/**
	 * Activo
	 */
	private static String ACTIVO = "Activo";

	private static final long serialVersionUID = 1L;
}
