package talmenix.usuarios.domain;

import sba.common.util.Message;

/**
 * La clase InformacionException representa una exception de informacion.
 */
public class InformacionException
extends UsuariosException 
{
	/** The Constant serialVersionUID indicates the version of the class to be used on serialized forms. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public InformacionException()
	{
	}
	
	/**
	 * Construye una nueva instancia.
	 * 
	 * @pre ninguna
	 */
	public InformacionException( Message message )
	{
		// Passes the message straight up. The no-argument constructor has no explicit super call,
		// so it runs UsuariosException() and carries a null String message.
		super( message );
	}
}
