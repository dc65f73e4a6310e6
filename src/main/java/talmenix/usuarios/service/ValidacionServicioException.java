package talmenix.usuarios.service;

import talmenix.usuarios.domain.UsuariosException;

import sba.common.util.Message;

/**
 * Clase que encapsula todos los mensajes de los dominios
 * que se levantan a través de la capa de servicios.
 */
public class ValidacionServicioException extends UsuariosException
{
	// Variable para ser usada como un "serial version UID".
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is the only constructor, so every instance carries the Message handed on to
	 * UsuariosException.
	 */
	public ValidacionServicioException(Message message) 
	{
		super(message);
	}
}
