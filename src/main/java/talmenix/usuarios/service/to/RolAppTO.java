package talmenix.usuarios.service.to;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable pairing of a role with its application, built from flat column values into an
 * AplicacionTO and a RolTO.
 */
public class RolAppTO implements Serializable {

	public RolAppTO(String rId, String rNombre, String rDesc, String rGrupo, String rServicio, Date rAlta,
			Date rModif, String aNombre, String aDesc, Date aAlta, Date aModif) {

		// The application starts with state "Activo" from the AplicacionTO constructor.
		AplicacionTO app = new AplicacionTO(aNombre, aDesc, aAlta, aModif);

		// The application name is reused as the role's parent application, so both objects refer
		// to the same name.
		RolTO rol = new RolTO(rNombre, rDesc, rAlta, rModif, rGrupo, rServicio, aNombre);

		setAplicacion(app);

		setRol(rol);
	}

	public void setAplicacion(AplicacionTO aplicacion) {

		this.aplicacion = aplicacion;
	}

	public AplicacionTO getAplicacion() {
		return aplicacion;
	}

	public void setRol(RolTO rol) {

		this.rol = rol;

	}

	public RolTO getRol() {

		return rol;

	}

	/**
	 * Objeto que representa la aplicación
	 */
	private AplicacionTO aplicacion;
	/**
	 * Objeto que representa el rol
	 */
	private RolTO rol;

	private static final long serialVersionUID = 1L;
}
