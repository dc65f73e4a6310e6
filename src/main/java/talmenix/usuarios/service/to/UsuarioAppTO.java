package talmenix.usuarios.service.to;

import java.io.Serializable;

/**
 * Serializable grouping of a user, an application and a role, holding by reference the three
 * objects passed in.
 */
public class UsuarioAppTO implements Serializable {

	/**
	 * Each argument is stored through its setter, and any of them may be null; nothing checks that
	 * the role belongs to the application.
	 */
	public UsuarioAppTO(UsuarioTO usuario, AplicacionTO aplicacion, RolTO rol) {

		setUsuario(usuario);

		setAplicacion(aplicacion);

		setRol(rol);

	}

	public void setAplicacion(AplicacionTO aplicacion) {

		this.aplicacion = aplicacion;
	}

	public AplicacionTO getAplicacion() {

		return aplicacion;
	}

	public void setUsuario(UsuarioTO usuario) {

		this.usuario = usuario;
	}

	public UsuarioTO getUsuario() {

		return usuario;
	}

	public RolTO getRol() {
		return rol;
	}

	public void setRol(RolTO r) {
		this.rol = r;
	}

	/**
	 * Objeto que representa la aplicación
	 */
	private AplicacionTO aplicacion;
	/**
	 * Objeto que representa el usuario
	 */
	private UsuarioTO usuario;

	private RolTO rol;

	private static final long serialVersionUID = 1L;
}
